/*
 * Takes a player out of a match and back to the lobby. Spectating is undone, the player leaves
 * every game list holding them and that game's counter stops, visibility and the lobby hotbar are
 * restored, a played game is counted, and the player's map is released. When a queue position is
 * stored, its world is prepared and a queue NPC is created for the player.
 */
package com.dallatix.gamehandler;

import a.AFakePlayer;

import com.dallatix.api.ItemAPI;
import com.dallatix.api.LocationAPI;
import com.dallatix.api.QueueAPI;
import com.dallatix.api.ScoreboardAPI;
import com.dallatix.api.StatsAPI;
import com.dallatix.utils.ItemStacks;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.dallatix.listeners.Events;

public class GameLeave {

	public static void leaveGame(Player ep) {

		StatsAPI.setIngameDeaths(ep.getUniqueId().toString(), 0);
		StatsAPI.setIngameKills(ep.getUniqueId().toString(), 0);

		// Runs first and already teleports to the lobby and resets the hotbar; the clear below
		// rebuilds it again with the leave item.
		GameSpec.unspecGame(ep);

		// Checks are independent, so each list holding the player is cleared and its own counter
		// stopped.
		if (GameJoin.game1.contains(ep)) {
			GameJoin.game1.remove(ep);
			ScoreboardAPI.stopGameOneCounter();
		}
		if (GameJoin.game2.contains(ep)) {
			GameJoin.game2.remove(ep);
			ScoreboardAPI.stopGameTwoCounter();
		}
		if (GameJoin.game3.contains(ep)) {
			GameJoin.game3.remove(ep);
			ScoreboardAPI.stopGameThreeCounter();
		}

		for (Player all : Bukkit.getOnlinePlayers()) {
			ep.showPlayer(all);
		}

		for (Player all : Bukkit.getOnlinePlayers()) {
			all.showPlayer(all);
			all.showPlayer(ep);
		}

		ScoreboardAPI.sendScoreboard(ep);

		ep.getInventory().clear();
		LocationAPI.teleportLoc("Lobby", ep);
		ep.getInventory().setItem(0, ItemStacks.challenger);
		ep.getInventory().setItem(4, ItemStacks.settings);

		ep.getInventory().setItem(8,
				new ItemAPI(Material.SLIME_BALL).setDisplayName("§cVerlassen").build());
		if (StatsAPI.getReduce(ep.getUniqueId().toString()) == 0) {
			ep.getInventory().setItem(3, ItemStacks.reduceOff);
		} else {
			ep.getInventory().setItem(3, ItemStacks.reduceOn);
		}
		if (ep.hasPermission("oneline.nick")) {

			ep.getInventory().setItem(7, ItemStacks.games);
		}
		StatsAPI.addTotalGames(ep.getUniqueId().toString(), 1);

		if (Events.map1inUse.equals(GameJoin.playerMap.get(ep))) {
			Events.openMap1();
			// The two-argument remove deletes the entry only while it still points to that map,
			// after Events has reopened it.
			GameJoin.playerMap.remove(ep, Events.map1inUse);
		}
		if (Events.map2inUse.equals(GameJoin.playerMap.get(ep))) {
			Events.openMap2();
			GameJoin.playerMap.remove(ep, Events.map2inUse);
		}
		if (Events.map3inUse.equals(GameJoin.playerMap.get(ep))) {
			Events.openMap3();
			GameJoin.playerMap.remove(ep, Events.map3inUse);
		}

		// No queue file or no Warteschlange section ends the method here, with the lobby state
		// already restored.
		if (QueueAPI.file.exists()) {
			if (QueueAPI.cfg.contains("Warteschlange"))
				;
			else {
				return;
			}
		} else {
			return;
		}

		Location loc = ep.getLocation();

		double x = QueueAPI.cfg.getDouble("Warteschlange.X");
		double y = QueueAPI.cfg.getDouble("Warteschlange.Y");
		double z = QueueAPI.cfg.getDouble("Warteschlange.Z");
		double yaw = QueueAPI.cfg.getDouble("Warteschlange.Yaw");
		double pitch = QueueAPI.cfg.getDouble("Warteschlange.Pitch");
		String world = QueueAPI.cfg.getString("Warteschlange.World");

		World welt = Bukkit.getWorld(world);
		welt.setMonsterSpawnLimit(0);
		welt.setAnimalSpawnLimit(0);
		welt.setTime(6000L);

		loc.setX(x);
		loc.setY(y);
		loc.setZ(z);

		loc.setYaw((float) yaw);
		loc.setPitch((float) pitch);

		loc.setWorld(welt);

		AFakePlayer.createNPC(ep, "§aQueue");

	}
}
