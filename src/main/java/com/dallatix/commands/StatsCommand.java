/*
 * Handles the stats command for players by reading values from StatsAPI keyed by UUID string and
 * printing them as chat lines. With no arguments it shows the sender's own totals. With one
 * argument it resolves that name to a player and shows their totals, or an error if StatsAPI has
 * no record of them. Sounds play only when the sender's stored sounds value is 1, and console
 * senders get no output.
 */
package com.dallatix.commands;

import com.dallatix.api.StatsAPI;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.dallatix.game.OneLine;

/**
 * Bound to the "stats" command name by EnableMethods.registerCommands.
 */
public class StatsCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String string, String[] args) {
        if (sender instanceof Player) {
            Player p = (Player) sender;

            // This check runs before the argument count is looked at, so the level-up sound plays
            // on every use by such a player, including failed lookups and calls with extra
            // arguments.
            if(StatsAPI.getSounds(p.getUniqueId().toString()).intValue() == 1) {
                p.playSound(p.getLocation(), Sound.LEVEL_UP, 1, 1);
            }            if (args.length == 0) {

                // Each value is a separate StatsAPI call on the same UUID string.
                int deaths = StatsAPI.getDeaths(p.getUniqueId().toString());
                int kills = StatsAPI.getKills(p.getUniqueId().toString());
                int wins = StatsAPI.getWins(p.getUniqueId().toString());
                int total = StatsAPI.getTotalGames(p.getUniqueId().toString());
                int level = StatsAPI.getLevel(p.getUniqueId().toString());

                p.sendMessage("§8 §7Spielername§8: §e" + p.getName());
                p.sendMessage("");
                p.sendMessage("§8 §7Gespielte Spiele§8: §e" + total);
                p.sendMessage("§8 §7Gewonnene Spiele§8: §e" + wins);
                p.sendMessage("§8 §7Kills§8: §e" + kills);
                p.sendMessage("§8 §7Tode§8: §e" + deaths);
                p.sendMessage("§8");
                p.sendMessage("§8 §7Level§8: §e" + level);
            } else if (args.length == 1) {
                // Bukkit returns a player object for any name, so whether the player is known is
                // decided by StatsAPI.playerExists, not by this lookup. Two or more arguments
                // reach neither branch, so only the sound at the top plays.
                OfflinePlayer target = Bukkit.getOfflinePlayer(args[0]);
                if (target.getUniqueId().toString() == null || !(StatsAPI.playerExists(target.getUniqueId().toString()))) {
                    // The error names the target as Bukkit reports it, and the bass note follows
                    // the same sounds rule as the level-up sound.
                    p.sendMessage(OneLine.getPrefix() + "§cDer Spieler §e" + target.getName() + " §cwar noch nie online.");
                    if(StatsAPI.getSounds(p.getUniqueId().toString()).intValue() == 1) {
                        p.playSound(p.getLocation(), Sound.NOTE_BASS, 1, 1);
                    }
                    return false;
                } else if (target.getUniqueId().toString() != null && StatsAPI.playerExists(target.getUniqueId().toString())) {

                    // Same reads and the same message layout as the no-argument branch, but keyed
                    // by the target's UUID and showing the target's name.
                    int deaths = StatsAPI.getDeaths(target.getUniqueId().toString());
                    int kills = StatsAPI.getKills(target.getUniqueId().toString());
                    int wins = StatsAPI.getWins(target.getUniqueId().toString());
                    int total = StatsAPI.getTotalGames(target.getUniqueId().toString());
                    int level = StatsAPI.getLevel(target.getUniqueId().toString());

                    p.sendMessage("§8 §7Spielername§8: §e" + target.getName());
                    p.sendMessage("");
                    p.sendMessage("§8 §7Gespielte Spiele§8: §e" + total);
                    p.sendMessage("§8 §7Gewonnene Spiele§8: §e" + wins);
                    p.sendMessage("§8 §7Kills§8: §e" + kills);
                    p.sendMessage("§8 §7Tode§8: §e" + deaths);
                    p.sendMessage("§8");
                    p.sendMessage("§8 §7Level§8: §e" + level);

                }
            }         }
        return false;
    }
}
