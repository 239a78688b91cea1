/*
 * For senders with oneline.set, stores the sender's current position through LocationAPI.setLoc
 * under the name given as the first argument, then confirms it. Without an argument, the usage
 * line lists the eight fixed names R1 to R4 and B1 to B4 besides free names. Any further arguments
 * are ignored.
 */
package com.dallatix.commands;

import com.dallatix.api.LocationAPI;
import com.dallatix.data.EnableMethods;

import java.io.File;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.dallatix.game.OneLine;

public class SetCommand implements CommandExecutor{

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Only a player has a position to store; other senders get no reply.
		if(!(sender instanceof Player)) return false;
		Player player = (Player)sender;
		new File("plugins//OneLine//Locations//");
		new File("plugins//OneLine//Locations//" + (args.length > 0 ? args[0] : "") + ".yml");
		if(player.hasPermission("oneline.set")) {
			if(args.length == 0) {
				player.sendMessage(OneLine.getPrefix() + "§7/set <Name> §8/ §7/set <R1, R2, R3, R4, B1, B2, B3, B4>");
			} else {
				LocationAPI.setLoc(args[0], player);
				player.sendMessage(OneLine.getPrefix() + "§7Du hast die Location §a" + args[0] + " §7gesetzt");
			}
			
		} else {
			new EnableMethods().sendNoPermissionMessages(player);
		}
		return false;
	}
}
