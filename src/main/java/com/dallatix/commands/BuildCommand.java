/*
 * Toggles building for the sender, or for an online player named as the only argument, by flipping
 * that player's membership in Lists.build and switching the game mode to match. A player in the
 * list is held in survival mode, and a player out of it is in creative, so the list marks who may
 * not build. Both branches need the oneline.build permission, and two or more arguments do
 * nothing.
 */
package com.dallatix.commands;

import com.dallatix.data.EnableMethods;
import com.dallatix.utils.Lists;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.dallatix.game.OneLine;

public class BuildCommand implements CommandExecutor{

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if(sender instanceof Player) {
			Player p = (Player)sender;
			if(!p.hasPermission("oneline.build")) {
				new EnableMethods().sendNoPermissionMessages(p);
				return false;
			}
			// With no argument the sender toggles himself; the second branch toggles the named
			// player the same way and also reports the result to the sender.
			if(args.length == 0) {
				if(Lists.build.contains(p)) {
					Lists.build.remove(p);
					p.sendMessage(OneLine.getPrefix() + "§aDu kannst nun bauen.");
					p.setGameMode(GameMode.CREATIVE);
				}else {
					Lists.build.add(p);
					p.sendMessage(OneLine.getPrefix() + "§cDu kannst nun nicht mehr bauen.");
					p.setGameMode(GameMode.SURVIVAL);
				}
			}else if(args.length == 1) {
				final String name = args[0];
				if(Bukkit.getPlayerExact(name) == null) {
					p.sendMessage(OneLine.getPrefix() + "§cDieser Spieler ist nicht online");
					return false;
				}
				Player _player = Bukkit.getPlayerExact(name);
				if(Lists.build.contains(_player)) {
					Lists.build.remove(_player);
					_player.sendMessage(OneLine.getPrefix() + "§aDu kannst nun bauen.");
					p.sendMessage(OneLine.getPrefix() + "§6" + _player.getName() + " §akann nun bauen.");
					_player.setGameMode(GameMode.CREATIVE);
				}else {
					Lists.build.add(_player);
					_player.sendMessage(OneLine.getPrefix() + "§cDu kannst nun nicht mehr bauen.");
					p.sendMessage(OneLine.getPrefix() + "§6" + _player.getName() + " §ckann nun nicht mehr bauen.");
					_player.setGameMode(GameMode.SURVIVAL);
				}
			}
		}
		return true;
	}
}
