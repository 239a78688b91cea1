package com.dallatix.commands;

import com.dallatix.gamehandler.GameJoin;
import com.dallatix.gamehandler.GameLeave;
import com.dallatix.utils.Lists;

import java.util.Arrays;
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
			// In a game this runs once, for the opponent, the other player of the sender's arena,
			// wherever they stand. Outside one it runs once for the sender, for the notice.
			List<Player> entities = Lists.ingame.contains(p) ? GameJoin.getOpponents(p) : Arrays.asList(p);
			for(Entity entity : entities) {
				if(entity instanceof Player) {
					Player r = (Player)entity;
					if(Lists.ingame.contains(p)) {
						// The sender and the opponent both leave the game.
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
