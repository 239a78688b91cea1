/*
 * For senders with oneline.reload, kicks every online player through the console's kick command,
 * one dispatch per player, and then reloads the server. The kicks all come before the reload, and
 * senders without the permission get the no-permission notice instead.
 */
package com.dallatix.commands;

import com.dallatix.data.EnableMethods;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ReloadCommand implements CommandExecutor{

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if(sender instanceof Player) {
			Player p = (Player)sender;
			if(p.hasPermission("oneline.reload")) {
				for(Player all : Bukkit.getOnlinePlayers()) {
					Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "kick " + all.getName() + " §cDer Server startet neu. Bitte betrete das Netzwerk neu.");
				}
				Bukkit.getServer().reload();
			}else {
				new EnableMethods().sendNoPermissionMessages(p);
			}
		}
		return false;
	}

}
