/*
 * Runs the reward menu. Right-clicking a sheep opens a 54-slot inventory filled by RewardMethods.
 * Clicks in that menu claim rewards whose state is read and written through
 * Rewards.getLastUse/setLastUse. The state moves from 0 to 1 with the player reward (500 levels)
 * and from 1 to 2 with the premium reward (1000 levels), so premium can only follow the normal
 * one. Sheep take no damage, and right-clicks on players are cancelled.
 */
package r;

import com.dallatix.api.ScoreboardAPI;
import com.dallatix.api.StatsAPI;

import org.bukkit.Bukkit;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.Inventory;
import org.dallatix.game.OneLine;

public class RewardListener implements Listener {
	
	@EventHandler
	public void onInteractEntity(PlayerInteractEntityEvent event) {

		if (event.getRightClicked().getType() == EntityType.SHEEP) {
			event.setCancelled(true);
			Player player = event.getPlayer();

			event.setCancelled(true);
			// The menu is recognised later only by this title, so it must match the string checked
			// in onClick.
			Inventory Belohnung = Bukkit.createInventory(null, 54, "§eBelohnung");
			RewardMethods.Belohnung(Belohnung, player);
			player.openInventory(Belohnung);

		} else if (event.getRightClicked().getType() == EntityType.PLAYER) {
			event.setCancelled(true);
		}

	}

	@EventHandler
	@SuppressWarnings("deprecation")
	public void onClick(InventoryClickEvent event) {
		
		Player player = (Player) event.getWhoClicked();
		try {
			// A click outside any inventory or on an empty slot throws inside the try and is
			// silently dropped by the catch below.
			if(!"§eBelohnung".equals(event.getClickedInventory().getName()))
				return;
			
			event.setCancelled(true);
			if ("§cSchließen".equals(event.getCurrentItem().getItemMeta().getDisplayName())) {
				player.closeInventory();
				
			}
			
			if ("§aSpieler §aBelohnung".equals(event.getCurrentItem().getItemMeta().getDisplayName())) {
				// Claims only from state 0; state 1 or 2 means the player reward was already
				// taken.
				if (Rewards.getLastUse(player.getUniqueId().toString()) == 0) {
					Rewards.setLastUse(player.getUniqueId().toString(), 1);
					int defaultreward = 500;
					StatsAPI.addLevel(player.getUniqueId().toString(), defaultreward);
					ScoreboardAPI.updateScoreboard(player);
					player.closeInventory();
					player.sendMessage(OneLine.getPrefix() + "§7Du hast als Belohnung §6"+defaultreward + " §7Level erhalten");
					Rewards.setLastUse(player.getUniqueId().toString(), 1);

				} else {
					player.sendMessage(OneLine.getPrefix() + "§cDeine Belohnung kannst du alle §e24 Stunden §cabholen");
					player.closeInventory();
				}
				
			}
			
			// Any item other than the premium one stops here, after the player-reward check above
			// has already run.
			if (!"§6Premium §6Belohnung".equals(event.getCurrentItem().getItemMeta().getDisplayName()))  {
				return;
			}
				if (player.hasPermission("oneline.team") || player.hasPermission("prefix.vip") || player.hasPermission("prefix.yt") || player.hasPermission("prefix.premium")) {
						// State 0 is told to take the normal reward first; state 1 pays and moves
						// to 2; state 2 gets the wait message.
						if (Rewards.getLastUse(player.getUniqueId().toString()) != 0) {
							if (Rewards.getLastUse(player.getUniqueId().toString()) == 1) {
								Rewards.setLastUse(player.getUniqueId().toString(), 2);
								int premiumreward = 1000;
								StatsAPI.addLevel(player.getUniqueId().toString(), premiumreward);
								player.closeInventory();
								player.sendMessage(OneLine.getPrefix() + "§7Du hast als Belohnung §6"+premiumreward + " §7Level erhalten");
								ScoreboardAPI.updateScoreboard(player);
								
							} else {
								player.sendMessage(OneLine.getPrefix() + "§cDeine Belohnung kannst du alle §e24 Stunden §cabholen");
								player.closeInventory();
							}
						} else {
							player.closeInventory();
							player.sendMessage(OneLine.getPrefix() + "§cNimm zuerst die normale Belohnung");
							
								}
			} else {
				player.closeInventory();
				player.sendMessage(OneLine.getPrefix() + "§cDu bist kein §6Premium §cSpieler");
			}
		} catch (Exception e) {

		}

	}

	@EventHandler
	public void onHit(EntityDamageEvent event) {
		// The reward sheep cannot be hurt by any damage cause.
		if (event.getEntity().getType() == EntityType.SHEEP) {
			event.setCancelled(true);
		}
	}
}
