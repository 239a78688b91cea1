package com.dallatix.commands;

import com.dallatix.api.ScoreboardAPI;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.dallatix.game.OneLine;

import tablisthandler.TablistHandler;

/**
 * Senders without nick.use, and senders that are not players, get no reply.
 */
public class UnnickCommand implements CommandExecutor {

	@SuppressWarnings("deprecation")
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (sender.hasPermission("nick.use")) {
			if ((sender instanceof Player)) {
				Player player = (Player) sender;
				if (cmd.getName().equalsIgnoreCase("unnick"))
					if (OneLine.isNicked.contains(player)) {
						player.sendMessage(OneLine.getPrefix() + "§7Dein Nickname und dein Skin wurden zurückgesetzt.");
						// The stored real name is read for the skin reset and the nick command.
						// isNicked is cleared before that nick, which would refuse a nicked player,
						// and again after it. Only membership in isNicked decides whether the
						// player counts as nicked.
						OneLine.getInstance().changeSkin((CraftPlayer) player, OneLine.realNames.get(player));
						OneLine.isNicked.remove(player);
						player.performCommand("nick " + OneLine.realNames.get(player));
						OneLine.isNicked.remove(player);
						new TablistHandler().sendTabPackets(1);
						new TablistHandler().sendTabPackets(0);
						ScoreboardAPI.updateScoreboard(player);
						for (@SuppressWarnings("unused")
						String arg : args) {
						}
					} else {
						player.sendMessage(OneLine.getPrefix() + "§7Du bist nicht genickt.");
					}
			}
		}
		return true;
	}

}
