/*
 * Manages the queue point. With set, the sender's position is stored as Warteschlange through
 * QueueAPI, entities are placed there, and then everyone is kicked and the server reloads. With
 * remove, everyone is kicked, all entities are killed with kill @e, the server reloads, and the
 * stored file is deleted. Both need oneline.setup and exactly one argument; any other word or
 * argument count does nothing.
 */
package com.dallatix.commands;

import a.AFakePlayer;

import com.dallatix.api.QueueAPI;
import com.dallatix.data.EnableMethods;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.dallatix.game.OneLine;

public class SpawnChallenger implements CommandExecutor{

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if(sender instanceof Player) {
			Player player = (Player)sender;
			if(player.hasPermission("oneline.setup")) {
				if(args.length == 0) {
					player.sendMessage(OneLine.getPrefix() + "§7/warteschlange <set/remove>");
					return false;
				}
				if(args.length == 1) {
					if(args[0].equalsIgnoreCase("set")) {
						QueueAPI.file.delete();
						QueueAPI.setLoc("Warteschlange", player);
						if(QueueAPI.cfg.contains("Warteschlange")) {
							// The body runs once per online player, so with three players online
							// the time is set three times and there are three createNPC calls and
							// three villagers, all at the same stored point.
							for(Player _player : Bukkit.getOnlinePlayers()) {
								// The player's Location serves only as an object to fill: the
								// coordinates, the facing and the world are all replaced with the
								// stored values.
								Location loc = _player.getLocation();
								double x = QueueAPI.cfg.getDouble("Warteschlange.X");
                                double y = QueueAPI.cfg.getDouble("Warteschlange.Y");
                                double z = QueueAPI.cfg.getDouble("Warteschlange.Z");
                                double yaw = QueueAPI.cfg.getDouble("Warteschlange.Yaw");
                                double pitch = QueueAPI.cfg.getDouble("Warteschlange.Pitch");
                                String world = QueueAPI.cfg.getString("Warteschlange.World");
                                World welt = Bukkit.getWorld(world);
                                // 6000 ticks is midday in the Minecraft day cycle.
                                welt.setTime(6000);
                                loc.setX(x);
                                loc.setY(y);
                                loc.setZ(z);
                                loc.setYaw((float)yaw);
                                loc.setPitch((float)pitch);
                                loc.setWorld(welt);
                                
                                AFakePlayer.createNPC(player, "§aQueue");
                                    
                                Villager villager = loc.getWorld().spawn(loc, Villager.class);
                                // A duration of Integer.MAX_VALUE ticks, over three years at 20
                                // ticks per second, keeps the villager invisible; its name is set
                                // but hidden.
                                villager.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, Integer.MAX_VALUE, 1));
                                villager.setCustomName("§a");
                                villager.setCustomNameVisible(false);	
							}
						}
						// The kicks and the reload run only after the entities have been placed: a kick
						// removes the player at once.
						for(Player _player : Bukkit.getOnlinePlayers()) {
							Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "kick " + _player.getName() + " §cDer Server wird kurz neugestartet.");
						}
						Bukkit.getServer().reload();
						return false;
					}
					if(args[0].equalsIgnoreCase("remove")) {
						for(Player _player : Bukkit.getOnlinePlayers()) {
							Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "kick " + _player.getName() + " §cDer Server wird kurz neugestartet.");
						}
						// kill @e removes every entity, including villagers placed by set, before
						// the reload; the stored file is deleted only after the reload call
						// returns.
						Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "kill @e");
						Bukkit.getServer().reload();
						QueueAPI.file.delete();
						return false;
					}
				}
			}else {
				new EnableMethods().sendNoPermissionMessages(player);
			}
		}
		return false;
	}

}
