/*
 * Disguises the sender under a new name by writing it into his game profile through
 * OneLine.nameField, then making clients drop his entity and tab entry and later rebuild them. The
 * destroy packet, the tab refreshes and the scoreboard go out at once; the tab entry and a fresh
 * spawn follow four ticks later. OneLine.isNicked records who is disguised, and nothing here takes
 * a player back out of it.
 */
package com.dallatix.commands;

import com.dallatix.api.ScoreboardAPI;
import com.dallatix.data.EnableMethods;

import net.minecraft.server.v1_8_R3.PacketPlayOutEntityDestroy;
import net.minecraft.server.v1_8_R3.PacketPlayOutNamedEntitySpawn;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;
import org.dallatix.game.OneLine;

import tablisthandler.TablistHandler;

public class NickCommand implements CommandExecutor{

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(cmd.getName().equalsIgnoreCase("nick")) {
			if(sender instanceof Player) {
				final Player player = (Player) sender;
				if(player.hasPermission("oneline.nick")) {
					if(args.length == 0) {
						player.sendMessage(OneLine.getPrefix() + "§7/nick <Name>");
					} else if(args.length == 1) {
						if(!OneLine.isNicked.contains(player)) {
							String nickname = args[0];
							// A name over 16 characters is silently ignored, and the player is not
							// marked as nicked.
							if(nickname.length() <= 16) {
								// The player is marked before the profile change, so a second
								// /nick is refused even if setting the field throws.
								OneLine.isNicked.add(player);
								final CraftPlayer cp = (CraftPlayer)player;
								
	                            try { 
	                            	OneLine.nameField.set(cp.getProfile(), nickname);
	                            } catch (IllegalArgumentException | IllegalAccessException e) {
	                                e.printStackTrace();
	                            }
	                            PacketPlayOutEntityDestroy destroy = new PacketPlayOutEntityDestroy(new int[] {cp.getEntityId()} );
	                            OneLine.sendPacket(destroy);
	                            
	                            OneLine.removeTab(cp);
	                            new TablistHandler().sendTabPackets(1);
	                            new TablistHandler().sendTabPackets(0);
	                            
	                            ScoreboardAPI.sendScoreboard(player);
	                            
	                            // Four ticks later, about 0.2 seconds at the normal 20 ticks per
	                            // second, the tab entry is re-added and a spawn packet built from
	                            // the renamed handle goes to every other online player; the nicked
	                            // player gets no spawn packet of himself.
	                            new BukkitRunnable() {
									
									@Override
									public void run() {
										OneLine.addTab(cp);
										
										PacketPlayOutNamedEntitySpawn spawn = new PacketPlayOutNamedEntitySpawn(cp.getHandle());
			                            
			                            for(Player all : Bukkit.getOnlinePlayers()) {
			                            	if(!all.equals(player))  {
			                                   ((CraftPlayer) all).getHandle().playerConnection.sendPacket(spawn);
			                               }
			                            }
									}
								}.runTaskLater(OneLine.getInstance(), 4L);
							}
						} else {
							player.sendMessage(OneLine.getPrefix() + "§cDu bist bereits §cgenickt§7.");
						}
					}
				} else {
					new EnableMethods().sendNoPermissionMessages(player);
				}
			}
		}
		return false;
	}
}
