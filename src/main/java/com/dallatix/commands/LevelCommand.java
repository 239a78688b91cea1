package com.dallatix.commands;

import com.dallatix.api.ScoreboardAPI;
import com.dallatix.api.StatsAPI;
import com.dallatix.data.EnableMethods;
import com.dallatix.utils.Lists;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.dallatix.game.OneLine;

public class LevelCommand implements CommandExecutor{

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if(sender instanceof Player) {
			Player p = (Player)sender;
			if(!p.hasPermission("oneline.level")) {
				new EnableMethods().sendNoPermissionMessages(p);
				return false;
			}
			// All three arguments are required, the third a whole number, and anything past the
			// third is ignored.
			if(args.length == 0 || args.length == 1 || args.length == 2 || !args[2].matches("[-+]?\\d+")) {
				p.sendMessage(OneLine.getPrefix() + "§7/level <add/remove> <Spieler> <Anzahl>");
				return false;
			}
			// This runs only for a permitted sender with all arguments.
			ScoreboardAPI.stopGameOneCounter();
			if(args[0].equalsIgnoreCase("add")) {
				String name = args[1];
				if(Bukkit.getPlayerExact(name) == null) {
					p.sendMessage(OneLine.getPrefix() + "§cDieser Spieler ist nicht online");
					return false;
				}
				Player r = Bukkit.getPlayerExact(name);
				int count = Integer.parseInt(args[2]);
				StatsAPI.addLevel(r.getUniqueId().toString(), count);
				// Every online lobby scoreboard is refreshed after the level change is stored.
				for(Player all : Bukkit.getOnlinePlayers()) {
					// Players in a game are skipped: their sidebar is the in-game one.
					if(!Lists.ingame.contains(all)) ScoreboardAPI.updateScoreboard(all);
				}
				if(r.getName() != p.getName()) {
					p.sendMessage(OneLine.getPrefix() + "§7Du hast §b" + r.getName() + " §b" + count + " §7Level geschenkt");
					r.sendMessage(OneLine.getPrefix() + "§7Dir wurden §b" + count + " §7Level von §b" + p.getName() + " §7geschenkt");
				}else {
					p.sendMessage(OneLine.getPrefix() + "§7Dir wurden §b" + count + " §7Level hinzugefügt.");
				}
			}
			// A first argument other than add or remove falls through without any reply.
			if(args[0].equalsIgnoreCase("remove")) {
				String name = args[1];
				if(Bukkit.getPlayerExact(name) == null) {
					p.sendMessage(OneLine.getPrefix() + "§cDieser Spieler ist nicht online");
					return false;
				}
				Player r = Bukkit.getPlayerExact(name);
				int count = Integer.parseInt(args[2]);
				StatsAPI.removeLevel(r.getUniqueId().toString(), count);
				// As in the add branch, the scoreboards are refreshed after the change is stored.
				for(Player all : Bukkit.getOnlinePlayers()) {
					if(!Lists.ingame.contains(all)) ScoreboardAPI.updateScoreboard(all);
				}
				
				p.sendMessage(OneLine.getPrefix() + "§7Du hast §b" + r.getName() + " §c" + count + " §7Level entfernt");
				r.sendMessage(OneLine.getPrefix() + "§7Dir wurden §b" + count + " §7Level von §b" + p.getName() + " §7entfernt");
				return false;
			}
		}
		return false;
	}

}
