/*
 * Serves as the plugin's entry point. onEnable sets the static instance, fills the nick-name and
 * skin pools, loads ranks, sets the state to LOBBY, connects MySQL, registers commands and
 * listeners, and starts the scoreboard and reward-reset timers. changeSkin copies another
 * account's texture properties into a player's profile and forces a death and respawn so clients
 * rebuild that player. Two ticks later it restores the player's health and position from the
 * shared health and loc maps. The static packet helpers broadcast NMS packets to every online
 * player.
 */
package org.dallatix.game;

import a.AFakePlayer;

import com.dallatix.api.MySQL;
import com.dallatix.api.ScoreboardAPI;
import com.dallatix.data.EnableMethods;
import com.dallatix.gamehandler.GameJoin;
import com.dallatix.utils.Lists;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import f.ChatFile;

import g.GameProfileBuilder;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.Set;

import net.minecraft.server.v1_8_R3.EntityPlayer;
import net.minecraft.server.v1_8_R3.Packet;
import net.minecraft.server.v1_8_R3.PacketPlayOutEntityDestroy;
import net.minecraft.server.v1_8_R3.PacketPlayOutNamedEntitySpawn;
import net.minecraft.server.v1_8_R3.PacketPlayOutPlayerInfo;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.dallatix.enums.GameState;
import org.dallatix.listeners.Events;

import q.QueueManager;

import u.UUIDFetcher;

public class OneLine extends JavaPlugin {

	public static String prefix = "";
	public static String getPrefix() {
		return prefix;
	}
	private static OneLine instance;
	public static MySQL mysql;
	public static AFakePlayer fakePlayer = null;
	
	Set<String> ranks;
	/**
	 * Holds health saved by changeSkin, keyed by player, and read back in its delayed task.
	 */
	public static HashMap<CraftPlayer, Double> health;
	/**
	 * Holds the return position saved by changeSkin, one block above where the player stood.
	 */
	public static HashMap<CraftPlayer, Location> loc;
	public static ArrayList<String> skins = new ArrayList<>();
	/**
	 * Holds GameProfile's private name field with access enabled; it is null if the lookup in
	 * getField failed.
	 */
	public static Field nameField;
	public static final HashMap<Player, String> realNames = new HashMap<>();
	public static ArrayList<Player> isNicked = new ArrayList<>();
	public static ArrayList<String> names = new ArrayList<>();
	
	/**
	 * @return get OneLine Instance
	 */
	public static OneLine getInstance() {
		return instance;
	}
	
	@SuppressWarnings("deprecation")
	public void onEnable() {
		// Must come first, because loadFile, the channel registration and the timers all reach the
		// plugin through getInstance.
		instance = this;
		
		Events.openArenas.add(Events.map1inUse);
		Events.openArenas.add(Events.map2inUse);
		Events.openArenas.add(Events.map3inUse);
		health = new HashMap<>();
		loc = new HashMap<>();
		nameField = getField(GameProfile.class, "name");
		addNames();
		new QueueManager();
		GameJoin.playerMap.clear();
		
		// Registers the outgoing BungeeCord channel, which the plugin needs before it can send
		// plugin messages to the proxy.
		Bukkit.getMessenger().registerOutgoingPluginChannel(getInstance(), "BungeeCord");
		
		loadFile();
		EnableMethods.loadData();
		this.ranks = EnableMethods.loadRanks();
		GameState.setState(GameState.LOBBY);
		new EnableMethods().sendEnableMessage();
		EnableMethods.connectMySQL();
		new EnableMethods().registerCommands();
		loadBoard();
		new EnableMethods().registerListener();
		// Writing defaults only when Chat.yml is missing keeps edits made to it across restarts.
		if(!ChatFile.chat.exists()) {
			ChatFile.setup();
		}
		reward();
		// Runs synchronously inside onEnable, after connectMySQL, so the table exists before the
		// reward timer first fires 1500 ticks later.
		MySQL.update("CREATE TABLE IF NOT EXISTS rewards(UUID varchar(64), LAST int);");
		
	}
	
	public void onDisable() {
		
		
	}
	
	
	/**
	 * Appends to static pools shared with the nick code; SampleNick20 appears both as a nick name
	 * and as a skin.
	 */
	private void addNames() {
		names.add("SampleNick01");
		names.add("SampleNick02");
		names.add("cool");
		names.add("SampleNick03");
		names.add("SampleNick04");
		names.add("SampleNick05");
		names.add("SampleNick06");
		names.add("SampleNick07");
		names.add("SampleNick08");
		names.add("SampleNick09");
		names.add("SampleNick10");
		names.add("SampleNick11");
		names.add("SampleNick12");
		names.add("SampleNick13");
		names.add("SampleNick14");
		names.add("SampleNick15");
		names.add("SampleNick16");
		names.add("SampleNick17");
		names.add("SampleNick18");
		names.add("SampleNick19");
		names.add("SampleNick20");
		names.add("PartySystem");
		names.add("SampleNick21");
		names.add("SampleNick22");
		names.add("SampleNick23");
		names.add("SampleNick24");
		names.add("Basketball");
		names.add("SampleNick25");
		names.add("Jordan");
		names.add("SampleNick26");
		names.add("SampleNick27");
		names.add("SampleNick28");
		names.add("SampleNick29");
		names.add("SampleNick30");
		names.add("SampleNick31");
		names.add("SampleNick32");
		names.add("SampleNick33");
		names.add("SampleNick34");
		names.add("SampleNick35");
		names.add("SampleNick36");
		names.add("SampleNick37");
		names.add("Johny");
		names.add("SampleNick38");
		skins.add("SampleSkin01");
		skins.add("SampleNick20");
		skins.add("SampleSkin02");
		skins.add("SampleSkin03");
	}
	
	
	private void loadBoard() {
		// Runs on the main thread every 20 ticks, starting with no delay, as the game lists and
		// scoreboards it reads are changed there.
		Bukkit.getScheduler().runTaskTimer(getInstance(), () -> {
			for (final Player _player : Bukkit.getOnlinePlayers()) {
				if (Lists.ingame.contains(_player)) {
					ScoreboardAPI.updateIngameScoreboard(_player);
				}
			}
		}, 0, 20);
	}
	
	public Set<String> getRanks(){
		return this.ranks;
	}
	
	@SuppressWarnings("deprecation")
	private static void loadFile() {
		// ranks.yml sits in the data folder, and the bundled copy is written out only when it is
		// missing there.
		File file = new File(OneLine.getInstance().getDataFolder().getPath(), "ranks.yml");
		if(!file.exists()) {
			OneLine.getInstance().saveResource("ranks.yml", true);
		}
	}
	
	public void changeSkin(final CraftPlayer cp, final String nameFromPlayer) {
		GameProfile skingp = cp.getProfile();
		try {
			// Looks up the UUID for the given name, then fetches that profile. On IOException the
			// player gets an error message and nothing is changed, because the method returns
			// before touching any profile or packet.
			skingp = GameProfileBuilder.fetch(UUIDFetcher.getUUID(nameFromPlayer));
		} catch (final IOException e) {
			cp.sendMessage(getPrefix() + "§cDer Skin konnte nicht richtig geladen werden.");
			e.printStackTrace();
			return;
		}
		final Collection<Property> props = skingp.getProperties().get("textures");
		// Replaces the textures in the player's own profile, so packets built from it afterwards
		// carry the new skin.
		cp.getProfile().getProperties().removeAll("textures");
		cp.getProfile().getProperties().putAll("textures", props);
		// Example: a player standing at y 64 is later teleported back to y 65.
		loc.put(cp, cp.getLocation().add(0, 1, 0));
		health.put(cp, cp.getHealth());
		// The destroy and tab-removal packets go to every online player, including the player
		// being changed.
		final PacketPlayOutEntityDestroy destroy = new PacketPlayOutEntityDestroy(cp.getEntityId());
		sendPacket(destroy);

		final PacketPlayOutPlayerInfo tabremove = new PacketPlayOutPlayerInfo(
				PacketPlayOutPlayerInfo.EnumPlayerInfoAction.REMOVE_PLAYER, cp.getHandle());
		sendPacket(tabremove);
		// Setting health to 0 kills the player, and the immediate respawn makes the client rebuild
		// its own player from the changed profile.
		cp.getHandle().setHealth(0);
		cp.spigot().respawn();
		// Two ticks later (0.1 s at 20 ticks per second), the task respawns the player again,
		// restores the saved health and position, and re-adds the tab entry. It then spawns the
		// entity for everyone except the player, matched by name.
		new BukkitRunnable() {

			@Override
			public void run() {
				cp.spigot().respawn();
				cp.setHealth(health.get(cp));
				cp.teleport(loc.get(cp));
				final PacketPlayOutPlayerInfo tabadd = new PacketPlayOutPlayerInfo(
						PacketPlayOutPlayerInfo.EnumPlayerInfoAction.ADD_PLAYER, cp.getHandle());
				sendPacket(tabadd);
				PacketPlayOutNamedEntitySpawn spawn = new PacketPlayOutNamedEntitySpawn(cp.getHandle());
				for (final Player all : Bukkit.getOnlinePlayers()) {
					if (!all.getName().equals(cp.getName())) {
						((CraftPlayer) all).getHandle().playerConnection.sendPacket(spawn);
					}
				}
			}
		}.runTaskLater(this, 2);
	}
	
	@SuppressWarnings("deprecation")
	public static void sendPacket(Packet packet) {
		for (final Player all : Bukkit.getOnlinePlayers()) {
			((CraftPlayer) all).getHandle().playerConnection.sendPacket(packet);
		}
	}
	
	@SuppressWarnings("deprecation")
	public static void removeTab(CraftPlayer cp) {
		PacketPlayOutPlayerInfo packet = new PacketPlayOutPlayerInfo(PacketPlayOutPlayerInfo.EnumPlayerInfoAction.REMOVE_PLAYER, cp.getHandle());
		sendPacket(packet);
	}
	
	public static void addTab(CraftPlayer cp) {
		PacketPlayOutPlayerInfo packet = new PacketPlayOutPlayerInfo(PacketPlayOutPlayerInfo.EnumPlayerInfoAction.ADD_PLAYER, cp.getHandle());
        sendPacket(packet);
	}
	
	/**
	 * Returns null instead of throwing when the field is missing or access is denied, so callers
	 * must check for null.
	 */
	public Field getField (final Class<?> clazz, final String name) {
		try {
			final Field field = clazz.getDeclaredField(name);
			field.setAccessible(true);
			return field;
		} catch (NoSuchFieldException | SecurityException e) {
			return null;
		}
	}
	
	/**
	 * Fires every 1500 ticks (75 s at 20 ticks per second), so hour 0 sees about 48 runs. Example:
	 * the first run at 00:01 on day 45 deletes all rows and sets cleared to 45, and the later runs
	 * that hour skip. On day 46 the table is cleared again. Because cleared lives in this object,
	 * a restart during hour 0 clears the table once more.
	 */
	private void reward() {
		Bukkit.getScheduler().runTaskTimer(this, new Runnable() {
			
			// The day of the year whose hour 0 has cleared the table, so claims open once a day.
			int cleared = -1;
			
			@Override
			public void run() {
				Calendar c = Calendar.getInstance();
				// Uses the default time zone. The first run in hour 0 clears the table.
				if(c.getTime().getHours() == 0 && c.get(Calendar.DAY_OF_YEAR) != cleared) {
					cleared = c.get(Calendar.DAY_OF_YEAR);
					MySQL.update("DELETE FROM rewards");
				}
			}
		}, 1500, 1500);
	}
	
}
