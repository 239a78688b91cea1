package com.dallatix.commands;

import com.dallatix.gamehandler.GameLeave;
import com.dallatix.utils.Lists;

import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.dallatix.game.OneLine;

public class GameLeaveCommand implements CommandExecutor{

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if(sender instanceof Player) {
			Player p = (Player)sender;
			// Runs once per player within 40 blocks on each axis. With nobody nearby, nothing is
			// sent, not even the not-in-game notice.
			List<Entity> entities = p.getNearbyEntities(40, 40, 40);
			for(Entity entity : entities) {
				if(entity instanceof Player) {
					Player r = (Player)entity;
					if(Lists.ingame.contains(p)) {
						// The sender and each nearby player both leave the game.
						GameLeave.leaveGame(p);
						GameLeave.leaveGame(r);
					}else {
						p.sendMessage(OneLine.getPrefix() + "§cDu bist nicht im Spiel.");
					}
				}
			}
		}
		return false;
	}

}
