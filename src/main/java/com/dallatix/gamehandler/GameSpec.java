/*
 * Moves a player into and out of spectating. specGame records the player in the shared spec list,
 * hides them from nearby players, leaves only a return item and switches to spectator mode a
 * second later; unspecGame reverses that and rebuilds the lobby hotbar.
 */
package com.dallatix.gamehandler;

import com.dallatix.api.ItemAPI;
import com.dallatix.api.LocationAPI;
import com.dallatix.api.StatsAPI;
import com.dallatix.utils.ItemStacks;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.dallatix.game.OneLine;

public class GameSpec {

	/**
	 * GameLeave calls unspecGame on every leave, and removing a player who is not listed leaves
	 * the list unchanged.
	 */
	public static ArrayList<Player> spec = new ArrayList<>();

	public static void specGame(Player ep) {

		spec.add(ep);

		// Only players within 40 blocks horizontally and 20 vertically are hidden, so anyone
		// further away or arriving later still sees the spectator.
		for (Entity all : ep.getNearbyEntities(40, 20, 40)) {
			if (all instanceof Player) {
				Player other = (Player) all;
				other.hidePlayer(ep);
			}
		}

		ep.getInventory().clear();
		ep.getInventory().setItem(8, new ItemAPI(Material.LEATHER_BOOTS)
				.setDisplayName("§cZurück zur Oneline-Lobby").setGlow().setHidden().build());
		ep.sendMessage(OneLine.getPrefix() + "§aDu bist nun Zuschauer.");
		// Switches the mode after 20 ticks, about one second, on the main thread.
		Bukkit.getScheduler().scheduleSyncDelayedTask(OneLine.getInstance(), () -> {
			ep.setGameMode(GameMode.SPECTATOR);
		}, 20);
	}

	public static void unspecGame(Player ep) {

		spec.remove(ep);

		for (Entity all : ep.getNearbyEntities(40, 20, 40)) {
			if (all instanceof Player) {
				Player other = (Player) all;
				other.showPlayer(ep);
			}
		}

		LocationAPI.teleportLoc("Lobby", ep);
		ep.setGameMode(GameMode.SURVIVAL);
		ep.getInventory().clear();
		ep.getInventory().setItem(0, ItemStacks.challenger);
		ep.getInventory().setItem(4, ItemStacks.settings);
		// A reduce stat of 0 selects the disabled shears item; any other value shows it as
		// enabled.
		if (StatsAPI.getReduce(ep.getUniqueId().toString()) == 0) {
			ep.getInventory().setItem(3, ItemStacks.reduceOff);
		} else {
			ep.getInventory().setItem(3, ItemStacks.reduceOn);
		}
		if (ep.hasPermission("oneline.nick")) {
			ep.getInventory().setItem(7, ItemStacks.games);
		}
		ep.getInventory().setItem(8,
				new ItemAPI(Material.SLIME_BALL).setDisplayName("§cVerlassen").build());

	}

}
