/*
 * For senders with oneline.setup, spawns a sheep at the sender's position with an always-visible
 * custom name marking it as the daily reward. Other players get the no-permission notice, and a
 * console sender gets no reply.
 */
package com.dallatix.commands;

import com.dallatix.data.EnableMethods;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.entity.Sheep;

public class RewardCommand implements CommandExecutor{

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if(sender instanceof Player) {
			Player p = (Player)sender;
			if(p.hasPermission("oneline.setup")) {
				Location loc = p.getLocation();
				Sheep sheep = loc.getWorld().spawn(loc, Sheep.class);
				sheep.setCustomName("§aTägliche Belohnung");
				sheep.setCustomNameVisible(true);
			}else {
				new EnableMethods().sendNoPermissionMessages(p);
			}
		}
		return false;
	}

}
