/*
 * Builds the lobby hotbar when a player joins and reacts to its items: clicking them opens menus,
 * toggles the anti-reduce setting, nicks or unnicks the player, or ends spectating. Each item is
 * recognised only by its exact display name, compared ignoring case, so the names built here, in
 * ItemStacks and in ItemAPI calls must stay in step with the checks in the handlers. Inventory
 * clicks are routed by the open inventory's title to teleports, to spectating a running map or to
 * jumping to a nearby player. Three of the five handlers wrap their work in a try that swallows
 * every exception, so a null item, meta or world ends the handling silently.
 */
package org.dallatix.listeners;

import com.dallatix.api.ItemAPI;
import com.dallatix.api.LocationAPI;
import com.dallatix.api.QueueAPI;
import com.dallatix.api.ScoreboardAPI;
import com.dallatix.api.StatsAPI;
import com.dallatix.gamehandler.GameJoin;
import com.dallatix.gamehandler.GameSpec;
import com.dallatix.utils.ItemStacks;
import com.dallatix.utils.Lists;

import i.IRunning;

import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.dallatix.game.OneLine;

/**
 * The settings menu is made anew for each opener, as its slots depend on that player. The other
 * three menus are single instances shared by all players.
 */
public class ChallengeListener implements IRunning, Listener{

	/**
	 * Settings menu. onInteract replaces it with a fresh 54-slot inventory on each opening, so
	 * setItems always fills the one opened last.
	 */
	private Inventory inventory = Bukkit.createInventory(null, 54, "§aChallenge Einstellungen");
	/**
	 * Teleport menu filled by setInventory; onClick matches its title to handle spawn, queue and
	 * reward clicks.
	 */
	private Inventory inv = Bukkit.createInventory(null, 54, "§bTeleportation");
	/**
	 * Shared map chooser; its three items are rewritten each time a player opens it.
	 */
	private Inventory map = Bukkit.createInventory(null, 9, "§aMapauswahl");
	/**
	 * Shared player list. onClick overwrites its slot 0 with the head of each nearby player in
	 * turn.
	 */
	private Inventory players = Bukkit.createInventory(null, 9, "§6Spieler");
	
	/**
	 * Border panes: data value 1 gives the orange pane and 0 the white one, and the colour-only
	 * name shows no text.
	 */
	private ItemStack orange = new ItemAPI(Material.STAINED_GLASS_PANE, (short) 1).setDisplayName("§a").build();
	private ItemStack white = new ItemAPI(Material.STAINED_GLASS_PANE, (short) 0).setDisplayName("§a").build();
	private ItemStack forum = new ItemAPI(Material.EMERALD_BLOCK).setDisplayName("§aforum."+ScoreboardAPI.serverName).build();
	private ItemStack queue = new ItemAPI(Material.PAPER).setDisplayName("§aWarteschlange").build();
	/**
	 * Public and static, unlike the other items; onClick recognises them in the teleport menu by
	 * their names.
	 */
	public static ItemStack spawn = new ItemAPI(Material.BEACON).setDisplayName("§6Spawn").build();
	public static ItemStack rew = new ItemAPI(Material.CHEST).setDisplayName("§aTägliche Belohnung").build();
	
	private IRunning irunning;
	
	@EventHandler
	public void onJoin(PlayerJoinEvent event) {
		
		Player player = event.getPlayer();
		// Clearing first means only the lobby items placed below remain.
		player.getInventory().clear();
		player.getInventory().setItem(0, ItemStacks.challenger);
		player.getInventory().setItem(4, ItemStacks.settings);
		player.getInventory().setItem(8, new ItemAPI(Material.SLIME_BALL).setDisplayName("§cVerlassen").build());
		
		// Slot 3 reflects the stored anti-reduce flag: 0 shows the off item and any other value
		// the on item. onInteract swaps between the two when they are clicked.
		if(StatsAPI.getReduce(player.getUniqueId().toString()) == 0) player.getInventory().setItem(3, ItemStacks.reduceOff);
		else player.getInventory().setItem(3, ItemStacks.reduceOn);
		
		// Only players with the oneline.nick permission get the nick item in slot 5; for others
		// that slot stays empty.
		if(player.hasPermission("oneline.nick")) player.getInventory().setItem(5, ItemStacks.nick);
		
		player.getInventory().setItem(7, ItemStacks.games);
		
	}
	
	@EventHandler
	public void onInteract(PlayerInteractEvent event) {
		Player player = event.getPlayer();
		// A nickname and skin are drawn on every interaction, whatever the item. Both lists must
		// be non-empty, because nextInt(0) throws and these lines run outside the try.
		Random random = new Random();
		String nickname = OneLine.names.get(random.nextInt(OneLine.names.size()));
		
		String skin = OneLine.skins.get(random.nextInt(OneLine.skins.size()));
		
		try {
			// An empty hand gives a null item, and an item without a display name gives a null
			// name; either one throws here and the catch ends the handler with no effect.
			if(event.getItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aEinstellungen §7<Rechtsklick>")) {
				// Only right clicks, on a block or into the air, open the settings menu.
				if(event.getAction() == Action.RIGHT_CLICK_BLOCK || event.getAction() == Action.RIGHT_CLICK_AIR) {
					// The new inventory replaces the field, and setItems runs after the menu
					// opens. The open view still shows the items because they are set on the same
					// inventory object.
					inventory = Bukkit.createInventory(null, 54, "§aChallenge Einstellungen");
					player.openInventory(inventory);
					setItems(player);
				} else if(event.getItem().getItemMeta().getDisplayName().equalsIgnoreCase("§cZurück zur Oneline-Lobby")) GameSpec.unspecGame(player);
			} else if(event.getItem().getItemMeta().getDisplayName().equalsIgnoreCase("§cAntireduce §8(§cDeaktiviert§8)")) {
				// Stores the activated flag, then puts the on item into slot 3, so the next click
				// with it matches the branch below and deactivates the setting again.
				StatsAPI.reduceActivated(player.getUniqueId().toString());
				player.getInventory().setItem(3, ItemStacks.reduceOn);
			} else if(event.getItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aAntireduce §8(§aAktiviert§8)")) {
				StatsAPI.reduceDeactivated(player.getUniqueId().toString());
				player.getInventory().setItem(3, ItemStacks.reduceOff);
			} else if(event.getItem().getItemMeta().getDisplayName().equalsIgnoreCase("§5Nickname §7<Rechtsklick>")) {
				// Players not in OneLine.isNicked get the random skin and nickname drawn above;
				// players already in it run the unnick command instead.
				if(!OneLine.isNicked.contains(player)) {
					OneLine.getInstance().changeSkin((CraftPlayer) player, skin);
					player.performCommand("nick "+nickname);
				} else player.performCommand("unnick");
				
			} else if(event.getItem().getItemMeta().getDisplayName().equalsIgnoreCase("§bMapauswahl")) {
				player.openInventory(map);
				// Items are set right after the menu opens; the shared map inventory keeps them,
				// so later openers see them at once.
				map.setItem(3, new ItemAPI(Material.GRASS).setDisplayName("§aNatur").build());
				map.setItem(4, new ItemAPI(Material.COBBLESTONE).setDisplayName("§6Burg").build());
				map.setItem(5, new ItemAPI(Material.WATER_BUCKET).setDisplayName("§9Meer").build());
			} else if(event.getItem().getItemMeta().getDisplayName().equalsIgnoreCase("§6Laufende Spiele")) {
				// Opens the running-games inventory held by IRunning, then refills its slots 3 to
				// 5 through inventoryFill.
				player.openInventory(IRunning.inventory);
				inventoryFill();
			}
		} catch(Exception e) {}
	}
	
	@EventHandler
	public void onChallenger(PlayerInteractEvent event) {
		Player player = event.getPlayer();
		try {
			if(event.getItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aChallenger")) {
				if(event.getAction() == Action.RIGHT_CLICK_BLOCK || event.getAction() == Action.RIGHT_CLICK_AIR) {
				}
			} else if(event.getItem().getItemMeta().getDisplayName().equalsIgnoreCase("§cZurück zur Oneline-Lobby")){
				GameSpec.unspecGame(player);
			}
		} catch(Exception e) {}
	}
	
	@EventHandler
	public void onClose(InventoryCloseEvent event) {
		// Matched by title only, so any inventory with this name triggers the refresh.
		if(event.getInventory().getName().equalsIgnoreCase("§aChallenge Einstellungen")) {
			Player player = (Player) event.getPlayer();
			for(Player _player : Bukkit.getOnlinePlayers()) {
				// Every online player not in Lists.ingame gets a scoreboard refresh, not only the
				// player who closed the menu.
				if(!Lists.ingame.contains(_player)) ScoreboardAPI.updateScoreboard(_player);
			}
			// The anvil sound plays only when the player's stored sounds value is exactly 1.
			if(StatsAPI.getSounds(player.getUniqueId().toString()) == 1) player.playSound(player.getLocation(), Sound.ANVIL_USE, 1, 1);
		}
	}
	
	/**
	 * Lays the menu out in rows of nine, with each row's label in its first slot and its options
	 * in the last two. For example, the sounds row spans slots 9 to 17, with the label at 9, on at
	 * 16 and off at 17. This must run after onInteract has created the new inventory.
	 */
	public void setItems(Player player) {
		
		inventory.setItem(0, new ItemAPI(Material.SHEARS).setDisplayName("§aStatistiken").build());
		inventory.setItem(7, ItemStacks.on);
		inventory.setItem(8, ItemStacks.off);
		inventory.setItem(9, new ItemAPI(Material.NOTE_BLOCK).setDisplayName("§cSounds").build());
		inventory.setItem(16, ItemStacks.on);
		inventory.setItem(17, ItemStacks.off);
		inventory.setItem(18, new ItemAPI(Material.BED).setDisplayName("§9Teamauswahl").build());
		inventory.setItem(25, ItemStacks.blue);
		inventory.setItem(26, ItemStacks.red);
		inventory.setItem(27, new ItemAPI(Material.ENDER_PORTAL_FRAME).setDisplayName("§eSteine").build());
		inventory.setItem(34, ItemStacks.sandstone);
		
		
		// Slot 35 shows red_sandstoneN when the stored use value is 0 and red_sandstoneY
		// otherwise; slots 43 and 44 follow the same rule for the upgrades.
		if(StatsAPI.getRedSandstoneUse(player.getUniqueId().toString()) == 0) inventory.setItem(35, ItemStacks.red_sandstoneN);
		else inventory.setItem(35, ItemStacks.red_sandstoneY);
		
		inventory.setItem(36, new ItemAPI(Material.REDSTONE).setDisplayName("§aUpgrades").build());
		
		if(StatsAPI.getFiveBlocksUse(player.getUniqueId().toString()) == 0) inventory.setItem(43, ItemStacks.fiven);
		else inventory.setItem(43, ItemStacks.five);
		
		if(StatsAPI.getTwentyBlocksUse(player.getUniqueId().toString()) == 0) inventory.setItem(44, ItemStacks.twentyn);
		else inventory.setItem(44, ItemStacks.twenty);
		
		inventory.setItem(45, new ItemAPI(Material.EMERALD).setDisplayName("§6Spieleranzeige").build());
		inventory.setItem(52, ItemStacks.on);
		inventory.setItem(53, ItemStacks.off);
	}

	/**
	 * Fills the teleport menu's border with panes and places the queue, forum, spawn and reward
	 * items. The order of writes matters: slot 49 gets orange, then white, then rew, and only the
	 * last write stays, so the reward item shows there.
	 */
	private void setInventory() {
		
		inv.setItem(0, orange);
		inv.setItem(8, orange);
		inv.setItem(49, orange);
		
		inv.setItem(1, white);
		inv.setItem(2, white);
		inv.setItem(3, white);
		inv.setItem(4, white);
		inv.setItem(5, white);
		inv.setItem(6, white);
		inv.setItem(7, white);
		
		inv.setItem(9, white);
		inv.setItem(10, white);
		
		inv.setItem(16, white);
		inv.setItem(17, white);
		inv.setItem(18, white);
		
		inv.setItem(26, white);
		
		inv.setItem(27, white);
		
		inv.setItem(35, white);
		
		inv.setItem(36, white);
		inv.setItem(37, white);
		
		inv.setItem(43, white);
		inv.setItem(44, white);
		
		inv.setItem(45, forum);
		
		inv.setItem(46, white);
		inv.setItem(47, white);
		inv.setItem(48, white);
		inv.setItem(49, white);
		inv.setItem(50, white);
		inv.setItem(51, white);
		inv.setItem(52, white);
		
		inv.setItem(53, spawn);
		
		inv.setItem(49, rew);
		
		inv.setItem(11, queue);
	}
	
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onClick(InventoryClickEvent event) {
		Player player = (Player) event.getWhoClicked();
		try {
		
		if(event.getInventory().getName().equalsIgnoreCase("§bTeleportation")) {
			// Each branch compares the clicked item's name. An empty slot yields no meta, and the
			// catch then ends the handler.
			if(event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§6Spawn")) {
				LocationAPI.teleportLoc("Lobby", player);
			} else if(event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aWarteschlange")) {
				Location loc = player.getLocation();
				// The queue point is read from cfg under "Warteschlange". The player lands one
				// block further on X and two on Z, so a stored X=100, Z=50 becomes 101, 52.
				double x = QueueAPI.cfg.getDouble("Warteschlange.X");
				double y = QueueAPI.cfg.getDouble("Warteschlange.Y");
				double z = QueueAPI.cfg.getDouble("Warteschlange.Z");
				double yaw = QueueAPI.cfg.getDouble("Warteschlange.Yaw");
				double pitch = QueueAPI.cfg.getDouble("Warteschlange.Pitch");
				String world = QueueAPI.cfg.getString("Warteschlange.World");
				
				// If no world by that name is loaded, Bukkit.getWorld returns null and the next
				// line throws into the catch, so no teleport happens.
				World welt = Bukkit.getWorld(world);
				// Each queue click turns off monster and animal spawning for that whole world and
				// sets its time to 6000, which affects everyone in it.
				welt.setMonsterSpawnLimit(0);
				welt.setAnimalSpawnLimit(0);
				welt.setTime(6000);
				
				loc.setX(x+1);
				loc.setY(y);
				loc.setZ(z+2);
				loc.setYaw((float)yaw);
				loc.setPitch((float)pitch);
				loc.setWorld(welt);
				
				player.teleport(loc);
				
			} else if(event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aTägliche Belohnung")) {
				// Checking the key first means an unset reward location produces a message instead
				// of a failed teleport.
				if(LocationAPI.cfg.contains("Belohnung")) {
					LocationAPI.teleportLoc("Belohnung", player);
				} else player.sendMessage(OneLine.getPrefix()+"§cDie Location §eBelohnung §cwurde noch nicht gesetzt.");
			}
		} else if(event.getInventory().getName().equalsIgnoreCase("§6Spiele")) {
			if(event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§6Map 1")) {
				// A map can only be spectated while its game list holds entries; clicks on an
				// empty game do nothing.
				if(!GameJoin.game1.isEmpty()) {
					LocationAPI.teleportLoc("spec1", player);
					GameSpec.specGame(player);
				}
			} else if(event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§6Map 2")) {
				if(!GameJoin.game2.isEmpty()) {
					LocationAPI.teleportLoc("spec2", player);
					GameSpec.specGame(player);
				}
			} else if(event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§6Map 3")) {
				if(!GameJoin.game3.isEmpty()) {
					LocationAPI.teleportLoc("spec3", player);
					GameSpec.specGame(player);
				}
			}
		} else if(event.getInventory().getName().equalsIgnoreCase("§6Spieler")) {
			// Scans entities within 30 blocks horizontally and 250 vertically. Each nearby
			// player's head overwrites slot 0 of the shared players menu, so after the loop only
			// the last one found stays there.
			for(Entity all : player.getNearbyEntities(30, 250, 30)) {
				if(all instanceof Player) {
					Player near = (Player) all;
					players.setItem(0, new Item("§7"+near.getName(), near.getName(), 1).buildSkull()); // hier Skull bestimmen
					// Teleports to the nearby player whose name, prefixed with §7, matches the
					// clicked item. With several players in range, the clicked name is checked
					// against each of them.
					if(event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§7"+near.getName())) {
						player.teleport(near.getLocation());
					}
				}
			}
		} else if(event.getInventory().getName().equalsIgnoreCase("§aMapauswahl")) {
			
		}
		} catch(Exception e) {}
	}
	
	/**
	 * Puts the three map items into IRunning's shared inventory; their names are the ones onClick
	 * checks under the §6Spiele title.
	 */
	@Override
	public void inventoryFill() {
		IRunning.inventory.setItem(3, new ItemAPI(Material.SANDSTONE).setDisplayName("§6Map 1").build());
		IRunning.inventory.setItem(4, new ItemAPI(Material.SANDSTONE).setDisplayName("§6Map 2").build());
		IRunning.inventory.setItem(5, new ItemAPI(Material.SANDSTONE).setDisplayName("§6Map 3").build());
	}
	
	
	/**
	 * Builds a player head with a display name and owner. Data value 3 selects the player skull,
	 * and buildSkull writes the edited meta back, because getItemMeta hands out a copy.
	 */
	@SuppressWarnings("deprecation")
	private class Item {
		
		ItemStack item = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
		SkullMeta meta = (SkullMeta) item.getItemMeta();
		
		public Item(String displayname, String skullOwner, int amount) {
			this.meta.setDisplayName(displayname);
			this.meta.setOwner(skullOwner);
		}
		
		public ItemStack buildSkull() {
			this.item.setItemMeta(meta);
			return this.item;
		}
	}	
}
