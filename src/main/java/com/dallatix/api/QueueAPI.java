/*
 * Records named positions in Warteschlange.yml and moves players to them, storing X, Y, Z, Yaw,
 * Pitch and World under each name in the same layout as LocationAPI. Writes go through a
 * configuration loaded once at class load and are saved at once. Each teleport loads the file
 * anew.
 */
package com.dallatix.api;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.dallatix.game.OneLine;

public class QueueAPI {
	public static File file = new File("plugins//OneLine//Warteschlange.yml");
	public static YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	
	public static void setLoc(String Name, Player player) {
		Location loc = player.getLocation();
		double x = loc.getX();
		double y = loc.getY();
		double z = loc.getZ();
		double yaw = loc.getYaw();
		double pitch = loc.getPitch();
		String world = loc.getWorld().getName();
		
		cfg.set(Name + ".X", x);
		cfg.set(Name + ".Y", y);
		cfg.set(Name + ".Z", z);
		cfg.set(Name + ".Yaw", yaw);
		cfg.set(Name + ".Pitch", pitch);
		cfg.set(Name + ".World", world);
		try {
			// If the save fails, the values stay in the in-memory configuration and the stack
			// trace is printed.
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
	public static void teleportLoc(String Name, Player player) {
		// The single and double slashes resolve to the same file as the field path.
		File file2 = new File("plugins/OneLine//Warteschlange.yml");
		YamlConfiguration cfg2 = YamlConfiguration.loadConfiguration(file2);
		Location loc = player.getLocation();
		// An unknown name reads 0 for every number and null for the world, so the player is told
		// and stays where they are.
		double x = cfg2.getDouble(Name + ".X");
		double y = cfg2.getDouble(Name + ".Y");
		double z = cfg2.getDouble(Name + ".Z");
		double yaw = cfg2.getDouble(Name + ".Yaw");
		double pitch = cfg2.getDouble(Name + ".Pitch");
		String world = cfg2.getString(Name + ".World");
		if(world == null) {
			player.sendMessage(OneLine.getPrefix() + "§cDie Location §e" + Name + " §cwurde noch nicht gesetzt.");
			return;
		}
		
		// The world is looked up by its saved name among the worlds the server has loaded.
		World welt = Bukkit.getWorld(world);
		
		loc.setX(x);
		loc.setY(y);
		loc.setZ(z);
		loc.setYaw((float) yaw);
		loc.setPitch((float) pitch);
		loc.setWorld(welt);
		
		player.teleport(loc);
		
	}
}
