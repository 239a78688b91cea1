/*
 * Builds the reward menu into a caller-supplied inventory sized for 54 slots and opens it for the
 * player. Belohnung reads the player's claim state from Rewards.getLastUse and lays out items in
 * two passes. The first pass decides slot 29 (player reward or cooldown). The second decides slot
 * 33 (premium reward or cooldown) and redraws the shared frame. Display names are the contract
 * with RewardListener, which matches these exact strings on click.
 */
package r;

import com.dallatix.api.ItemAPI;

import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class RewardMethods {

	/**
	 * Slots run nine per row, so slot = row * 9 + column: 29 is row 3, column 2, and 33 is row 3,
	 * column 6. State 0 shows iron at 29 and gold at 33, state 1 coal and gold, state 2 coal at
	 * both. Each getLastUse call runs a fresh database query.
	 */
	@SuppressWarnings("deprecation")
	public static void Belohnung(Inventory inv, Player player) {

	
		// State 0 means nothing claimed yet, so the clickable player reward goes into slot 29.
		if (Rewards.getLastUse(player.getUniqueId().toString()) == 0) {
			// The deprecated dye data value picks the pane colour, and the one-space name hides
			// the default item name in the tooltip.
			ItemStack s =  new ItemStack(Material.STAINED_GLASS_PANE, 1, DyeColor.GRAY.getData());
			ItemMeta sm = s.getItemMeta();
			sm.setDisplayName(" ");
			s.setItemMeta(sm);

			ItemStack y = new ItemStack(Material.STAINED_GLASS_PANE, 1, DyeColor.YELLOW.getData());
			ItemMeta ym = y.getItemMeta();
			ym.setDisplayName(" ");
			y.setItemMeta(ym);

			ItemStack is = new ItemStack(Material.MAGMA_CREAM);
			ItemMeta meta = is.getItemMeta();
			// The enchantment gives the item a glint, and HIDE_ENCHANTS keeps it out of the
			// tooltip.
			meta.addEnchant(Enchantment.ARROW_INFINITE, 1, true);
			meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
			meta.setDisplayName("§aDeine tägliche Belohnung");
			is.setItemMeta(meta);
			
			
			// Gray panes fill the top-left, bottom-left and left column; yellow panes mirror them
			// on the right; the glinting item sits at 4 and 49.
			inv.setItem(0, s);
			inv.setItem(1, s);
			inv.setItem(2, s);
			inv.setItem(3, s);
			inv.setItem(4, is);
			inv.setItem(5, y);
			inv.setItem(6, y);
			inv.setItem(7, y);
			inv.setItem(8, y);
			inv.setItem(9, s);
			// Hoppers point down at the reward slots: 20 + 9 = 29 and 24 + 9 = 33.
			inv.setItem(13, new ItemAPI(Material.HOPPER).setDisplayName(" ").build());
			inv.setItem(17, y);
			inv.setItem(18, s);
			inv.setItem(20, new ItemAPI(Material.HOPPER).setDisplayName(" ").build());
			inv.setItem(24, new ItemAPI(Material.HOPPER).setDisplayName(" ").build());
			inv.setItem(26, y);
			inv.setItem(27, s);
			// This name must equal the string RewardListener checks before granting the 500
			// levels.
			inv.setItem(29, new ItemAPI(Material.IRON_INGOT).setDisplayName("§aSpieler §aBelohnung").build());
			inv.setItem(35, y);
			inv.setItem(36, s);
			inv.setItem(44, y);
			inv.setItem(45, new ItemAPI(Material.BARRIER).setDisplayName("§cSchließen").build());
			inv.setItem(46, s);
			inv.setItem(47, s);
			inv.setItem(48, s);
			inv.setItem(49, is);
			inv.setItem(50, y);
			inv.setItem(51, y);
			inv.setItem(52, y);
			inv.setItem(53, new ItemAPI(Material.BARRIER).setDisplayName("§cSchließen").build());
		} else {
			// Any state other than 0 gets the same frame, and the player reward at 29 is replaced
			// below.
			ItemStack s =  new ItemStack(Material.STAINED_GLASS_PANE, 1, DyeColor.GRAY.getData());
			ItemMeta sm = s.getItemMeta();
			sm.setDisplayName(" ");
			s.setItemMeta(sm);

			ItemStack y = new ItemStack(Material.STAINED_GLASS_PANE, 1, DyeColor.YELLOW.getData());
			ItemMeta ym = y.getItemMeta();
			ym.setDisplayName(" ");
			y.setItemMeta(ym);

			ItemStack is = new ItemStack(Material.MAGMA_CREAM);
			ItemMeta meta = is.getItemMeta();
			meta.addEnchant(Enchantment.ARROW_INFINITE, 1, true);
			meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
			meta.setDisplayName("§aDeine tägliche Belohnung");
			is.setItemMeta(meta);
			
			
			inv.setItem(0, s);
			inv.setItem(1, s);
			inv.setItem(2, s);
			inv.setItem(3, s);
			inv.setItem(4, is);
			inv.setItem(5, y);
			inv.setItem(6, y);
			inv.setItem(7, y);
			inv.setItem(8, y);
			inv.setItem(9, s);
			inv.setItem(13, new ItemAPI(Material.HOPPER).setDisplayName(" ").build());
			inv.setItem(17, y);
			inv.setItem(18, s);
			inv.setItem(20, new ItemAPI(Material.HOPPER).setDisplayName(" ").build());
			inv.setItem(24, new ItemAPI(Material.HOPPER).setDisplayName(" ").build());
			inv.setItem(26, y);
			inv.setItem(27, s);
			inv.setItem(29, new ItemAPI(Material.IRON_INGOT).setDisplayName("§aSpieler §aBelohnung").build());
			inv.setItem(35, y);
			inv.setItem(36, s);
			inv.setItem(44, y);
			inv.setItem(45, new ItemAPI(Material.BARRIER).setDisplayName("§cSchließen").build());
			inv.setItem(46, s);
			inv.setItem(47, s);
			inv.setItem(48, s);
			inv.setItem(49, is);
			inv.setItem(50, y);
			inv.setItem(51, y);
			inv.setItem(52, y);
			inv.setItem(53, new ItemAPI(Material.BARRIER).setDisplayName("§cSchließen").build());
			// Setting slot 29 again overwrites the iron ingot; the coal's name matches nothing in
			// the listener, so clicking it is only cancelled.
			inv.setItem(29, new ItemAPI(Material.COAL).setDisplayName("§cBelohnung alle §e24 Stunden §cverfügbar").build());
			
		}
		// The second pass gives states 0 and 1 the premium item at 33 and any other value the
		// cooldown coal; slot 29 is left as the first pass set it.
		if(Rewards.getLastUse(player.getUniqueId().toString()) != 0 && Rewards.getLastUse(player.getUniqueId().toString()) != 1) {
			ItemStack s =  new ItemStack(Material.STAINED_GLASS_PANE, 1, DyeColor.GRAY.getData());
			ItemMeta sm = s.getItemMeta();
			sm.setDisplayName(" ");
			s.setItemMeta(sm);

			ItemStack y = new ItemStack(Material.STAINED_GLASS_PANE, 1, DyeColor.YELLOW.getData());
			ItemMeta ym = y.getItemMeta();
			ym.setDisplayName(" ");
			y.setItemMeta(ym);

			ItemStack is = new ItemStack(Material.MAGMA_CREAM);
			ItemMeta meta = is.getItemMeta();
			meta.addEnchant(Enchantment.ARROW_INFINITE, 1, true);
			meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
			meta.setDisplayName("§aDeine tägliche Belohnung");
			is.setItemMeta(meta);
			
			
			inv.setItem(0, s);
			inv.setItem(1, s);
			inv.setItem(2, s);
			inv.setItem(3, s);
			inv.setItem(4, is);
			inv.setItem(5, y);
			inv.setItem(6, y);
			inv.setItem(7, y);
			inv.setItem(8, y);
			inv.setItem(9, s);
			inv.setItem(13, new ItemAPI(Material.HOPPER).setDisplayName(" ").build());
			inv.setItem(17, y);
			inv.setItem(18, s);
			inv.setItem(20, new ItemAPI(Material.HOPPER).setDisplayName(" ").build());
			// An unnamed sign sits between the two hoppers at 22, row 2, column 4.
			inv.setItem(22, new ItemAPI(Material.SIGN).setDisplayName("").build());
			inv.setItem(24, new ItemAPI(Material.HOPPER).setDisplayName(" ").build());
			inv.setItem(26, y);
			inv.setItem(27, s);
			inv.setItem(35, y);
			inv.setItem(36, s);
			inv.setItem(44, y);
			inv.setItem(45, new ItemAPI(Material.BARRIER).setDisplayName("§cSchließen").build());
			inv.setItem(46, s);
			inv.setItem(47, s);
			inv.setItem(48, s);
			inv.setItem(49, is);
			inv.setItem(50, y);
			inv.setItem(51, y);
			inv.setItem(52, y);
			inv.setItem(53, new ItemAPI(Material.BARRIER).setDisplayName("§cSchließen").build());
			inv.setItem(33, new ItemAPI(Material.COAL).setDisplayName("§cBelohnung alle §e24 Stunden §cverfügbar").build());
		
		} else {
			ItemStack s =  new ItemStack(Material.STAINED_GLASS_PANE, 1, DyeColor.GRAY.getData());
			ItemMeta sm = s.getItemMeta();
			sm.setDisplayName(" ");
			s.setItemMeta(sm);

			ItemStack y = new ItemStack(Material.STAINED_GLASS_PANE, 1, DyeColor.YELLOW.getData());
			ItemMeta ym = y.getItemMeta();
			ym.setDisplayName(" ");
			y.setItemMeta(ym);

			ItemStack is = new ItemStack(Material.MAGMA_CREAM);
			ItemMeta meta = is.getItemMeta();
			meta.addEnchant(Enchantment.ARROW_INFINITE, 1, true);
			meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
			meta.setDisplayName("§aDeine tägliche Belohnung");
			is.setItemMeta(meta);
			
			
			inv.setItem(0, s);
			inv.setItem(1, s);
			inv.setItem(2, s);
			inv.setItem(3, s);
			inv.setItem(4, is);
			inv.setItem(5, y);
			inv.setItem(6, y);
			inv.setItem(7, y);
			inv.setItem(8, y);
			inv.setItem(9, s);
			inv.setItem(13, new ItemAPI(Material.HOPPER).setDisplayName(" ").build());
			inv.setItem(17, y);
			inv.setItem(18, s);
			inv.setItem(20, new ItemAPI(Material.HOPPER).setDisplayName(" ").build());
			inv.setItem(22, new ItemAPI(Material.SIGN).setDisplayName("").build());
			inv.setItem(24, new ItemAPI(Material.HOPPER).setDisplayName(" ").build());
			inv.setItem(26, y);
			inv.setItem(27, s);
			// The premium item shows for states 0 and 1 alike; for state 0 the listener refuses
			// it.
			inv.setItem(33, new ItemAPI(Material.GOLD_INGOT).setDisplayName("§6Premium §6Belohnung").build());
			inv.setItem(35, y);
			inv.setItem(36, s);
			inv.setItem(44, y);
			inv.setItem(45, new ItemAPI(Material.BARRIER).setDisplayName("§cSchließen").build());
			inv.setItem(46, s);
			inv.setItem(47, s);
			inv.setItem(48, s);
			inv.setItem(49, is);
			inv.setItem(50, y);
			inv.setItem(51, y);
			inv.setItem(52, y);
			inv.setItem(53, new ItemAPI(Material.BARRIER).setDisplayName("§cSchließen").build());
		}
		
		// Opening happens only after both passes, so the player sees the final slots.
		player.openInventory(inv);

	}

}
