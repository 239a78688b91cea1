/*
 * Builds and refreshes per-player sidebar scoreboards for a lobby view and an in-game view, and
 * keeps three independent match clocks in static fields. Each start method schedules a repeating
 * synchronous task that advances its second and minute fields, and the matching stop method
 * cancels that task by its stored id and zeroes the fields. The send methods create a fresh
 * scoreboard with named teams whose prefixes and suffixes carry the changing text. The update
 * methods find those teams by name on the player's current board and rewrite only that text, so an
 * update must follow its matching send. The in-game title shows the clock of whichever of
 * GameJoin.game1, game2 or game3 holds the player, and Lists.ingame records which view a player
 * last received.
 */
package com.dallatix.api;

import com.dallatix.gamehandler.GameJoin;
import com.dallatix.utils.Lists;

import java.text.DecimalFormat;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;
import org.dallatix.game.OneLine;

public class ScoreboardAPI {
	
	/**
	 * The replace turns '&' colour markers into Minecraft section-sign codes. These fields are
	 * public and non-final, so other code can reassign them, and text assigned later does not pass
	 * through this replace.
	 */
	public static String blueTeam = "".replace("&", "§");
	public static String redTeam = "".replace("&", "§");;
	public static String serverName = "".replace("&", "§");;
	
	/**
	 * Scheduler ids returned when the start methods schedule their tasks, kept so the stop methods
	 * cancel the same task.
	 */
	private static int task1;
	private static int task2;
	private static int task3;
	
	/**
	 * Elapsed time of each clock, read by the in-game scoreboards to build the title. The second
	 * stays in 0 to 59 because it wraps to 0 at 60 and carries one into the minute.
	 */
	public static int second1;
	public static int second2;
	public static int second3;
	
	public static int minute1;
	public static int minute2;
	public static int minute3;
	
	public static void startGameOneCounter() {
		
		// Only the seconds are set here; minute1 is zeroed in stopGameOneCounter.
		second1 = 0;
		
		// Runs once per 20 ticks, starting 20 ticks from now, so second1 counts seconds 0 to 59 and
		// then carries into minute1.
		task1 = Bukkit.getScheduler().scheduleSyncRepeatingTask(OneLine.getInstance(), new Runnable() {

			@Override
			public void run() {
				
				second1 = second1 + 1;
				
				if(second1 == 60) {
					second1 = 0;
					minute1 = minute1 + 1;
				}	
			}
		}, 20, 20);
	}
	
	/**
	 * Same pattern as startGameOneCounter, but it drives second2, minute2 and task2, so the clocks
	 * run independently of one another.
	 */
	public static void startGameTwoCounter() {
		
		second2 = 0;
		
		task2 = Bukkit.getScheduler().scheduleSyncRepeatingTask(OneLine.getInstance(), new Runnable() {

			@Override
			public void run() {
				
				second2 = second2 + 1;
				
				if(second2 == 60) {
					second2 = 0;
					minute2 = minute2 + 1;
				}
			}
		}, 20, 20);
	}
	
	/**
	 * Third independent clock, driving second3, minute3 and task3.
	 */
	public static void startGameThreeCounter() {
		
		second3 = 0;
		
		task3 = Bukkit.getScheduler().scheduleSyncRepeatingTask(OneLine.getInstance(), new Runnable() {

			@Override
			public void run() {
				
				second3 = second3 + 1;
				
				if(second3 == 60) {
					second3 = 0;
					minute3 = minute3 + 1;
				}	
			}
		}, 20, 20);
	}
	
	/**
	 * Zeroes the clock and cancels its repeating task using the id saved at start, so a later
	 * start counts again from 00:00.
	 */
	public static void stopGameOneCounter() {
		
		minute1 = 0;
		second1 = 0;
		
		Bukkit.getScheduler().cancelTask(task1);
	}
	
	public static void stopGameTwoCounter() {
		
		Bukkit.getScheduler().cancelTask(task2);
		
		minute2 = 0;
		second2 = 0;
		
		Bukkit.getScheduler().cancelTask(task2);
	}
	
	public static void stopGameThreeCounter() {
		
		Bukkit.getScheduler().cancelTask(task3);
		
		minute3 = 0;
		second3 = 0;
		
		Bukkit.getScheduler().cancelTask(task3);
	}
	
	/**
	 * Builds the lobby sidebar and takes the player out of Lists.ingame, the reverse of what
	 * sendIngameScoreboard does.
	 */
	public static void sendScoreboard(Player player) {
		
		if(Lists.ingame.contains(player)) {
			Lists.ingame.remove(player);
		}
		
		// A new board on every call, so teams and entries from any earlier board are discarded
		// rather than registered twice.
		Scoreboard scoreboard = Bukkit.getScoreboardManager().getNewScoreboard();
		
		Objective objective = scoreboard.registerNewObjective("OneLine", "dummy");
		
		// The default pattern groups digits using the default locale; with a comma separator,
		// 12345 formats as 12,345, which the replace calls below turn into 12.345.
		DecimalFormat decimal = new DecimalFormat();
		
		String playerlevel = decimal.format(StatsAPI.getLevel(player.getUniqueId().toString()));
		String playerkills = decimal.format(StatsAPI.getKills(player.getUniqueId().toString()));
		String playerwins = decimal.format(StatsAPI.getWins(player.getUniqueId().toString()));
		
		// These team names are the lookup keys for updateScoreboard; the team registered as
		// "deaths" carries the request count line.
		Team favorite = scoreboard.registerNewTeam("favorite");
		Team level = scoreboard.registerNewTeam("level");
		Team requests = scoreboard.registerNewTeam("deaths");
		Team kills = scoreboard.registerNewTeam("kills");
		Team wins = scoreboard.registerNewTeam("wins");
		
		objective.setDisplaySlot(DisplaySlot.SIDEBAR);
		objective.setDisplayName("§8» §c" + serverName + " §8- §cOL §8«");
		
		// Sidebar lines sort by score, highest on top, and each entry must be a distinct string,
		// so lone colour codes serve both as blank spacer rows and as placeholder entries whose
		// visible text comes from a team prefix.
		objective.getScore(ChatColor.GOLD.toString()).setScore(14);
		objective.getScore("§6✰ §7Team:").setScore(13);
		objective.getScore("§a").setScore(12);
		objective.getScore(ChatColor.DARK_GREEN.toString()).setScore(11);
		objective.getScore("§6✞ §7Challenger:").setScore(10);
		objective.getScore("§b").setScore(9);
		objective.getScore(ChatColor.DARK_BLUE.toString()).setScore(8);
		objective.getScore("§6✎ §7Deine Level:").setScore(7);
		objective.getScore("§c").setScore(6);
		objective.getScore(ChatColor.DARK_RED.toString()).setScore(5);
		objective.getScore("§6✌ §7Deine Kills:").setScore(4);
		objective.getScore("§e").setScore(3);
		objective.getScore(ChatColor.BLACK.toString()).setScore(2);
		objective.getScore("§6❉ §7Spiele Gewonnen:").setScore(1);
		objective.getScore("§f").setScore(0);

		// Each entry here must equal a placeholder score string above; the team prefix and suffix
		// are drawn around that invisible code, so changing one side without the other loses the
		// line.
		favorite.addEntry("§a");
		requests.addEntry("§b");
		wins.addEntry("§f");
		level.addEntry("§c");
		kills.addEntry("§e");
		
		// A team value of 0 shows the red label; any other value shows the blue one.
		if (StatsAPI.getTeam(player.getUniqueId().toString()) == 0) {
			favorite.setPrefix(" §8» §c" + redTeam);
		} else {
			favorite.setPrefix(" §8» §9" + blueTeam);
		}
		
		// Chooses singular or plural: 1 shows "1 Anfrage", while 0 or 3 show "0 Anfragen" or "3
		// Anfragen".
		if(StatsAPI.getRequests(player.getUniqueId().toString()) == 1) {
			requests.setPrefix(" §8» §91");
			requests.setSuffix(" §9Anfrage");
		} else {
			requests.setPrefix(" §8» §9" + StatsAPI.getRequests(player.getUniqueId().toString()));
			requests.setSuffix(" §9Anfragen");
		}
		
		wins.setPrefix(" §8» §a" + playerwins.replace(",", "."));
		level.setPrefix(" §8» §b" + playerlevel.replace(",","."));
		kills.setPrefix(" §8» §e" + playerkills.replace(",", "."));
		
		player.setScoreboard(scoreboard);
	}
	
	/**
	 * Rewrites only the team texts on the player's current board, so it relies on sendScoreboard
	 * having set that board; on any other board the team lookups return null.
	 */
	public static void updateScoreboard(Player player) {
		
		Scoreboard scoreboard = player.getScoreboard();
		
		DecimalFormat decimal = new DecimalFormat();
		
		String playerlevel = decimal.format(StatsAPI.getLevel(player.getUniqueId().toString()));
		String playerkills = decimal.format(StatsAPI.getKills(player.getUniqueId().toString()));
		String playerwins = decimal.format(StatsAPI.getWins(player.getUniqueId().toString()));
		
		Team favorite = scoreboard.getTeam("favorite");
		Team level = scoreboard.getTeam("level");
		Team requests = scoreboard.getTeam("deaths");
		Team kills = scoreboard.getTeam("kills");
		Team wins = scoreboard.getTeam("wins");
		
		if (StatsAPI.getTeam(player.getUniqueId().toString()) == 0) {
			favorite.setPrefix(" §8» §c" + redTeam);
		} else {
			favorite.setPrefix(" §8» §9" + blueTeam);
		}
		
		if(StatsAPI.getRequests(player.getUniqueId().toString()) == 1) {
			requests.setPrefix(" §8» §91");
			requests.setSuffix(" §9Anfrage");
		} else {
			requests.setPrefix(" §8» §9" + StatsAPI.getRequests(player.getUniqueId().toString()));
			requests.setSuffix(" §9Anfragen");
		}
		
		wins.setPrefix(" §8» §a" + playerwins.replace(",", "."));
		level.setPrefix(" §8» §b" + playerlevel.replace(",","."));
		kills.setPrefix(" §8» §e" + playerkills.replace(",", "."));
		
	}
	
	/**
	 * Builds the in-game sidebar and adds the player to Lists.ingame once, the reverse of
	 * sendScoreboard.
	 */
	public static void sendIngameScoreboard(Player player) {
		
		if(!Lists.ingame.contains(player)) {
			Lists.ingame.add(player);
		}
		
		Scoreboard scoreboard = Bukkit.getScoreboardManager().getNewScoreboard();
		
		// The objective name "ingame" is what updateIngameScoreboard looks up later.
		Objective objective = scoreboard.registerNewObjective("ingame", "dummy");
		
		Team deaths = scoreboard.registerNewTeam("deaths");
		Team kills = scoreboard.registerNewTeam("kills");
		
		objective.setDisplaySlot(DisplaySlot.SIDEBAR);
		
		// The clock is chosen by which game list holds the player, checking game1 first; if none
		// holds the player, the title is not set.
		if(GameJoin.game1.contains(player)) {
			// The four branches pad minute and second separately with a leading zero below 10:
			// minute 3 and second 7 give 03:07, minute 12 and second 5 give 12:05.
			if(minute1 < 10 && second1 < 10) {
				objective.setDisplayName("§2➚ §aOneline §6- §a0" + minute1 + "§a:0" + second1 + " §2➘");			
			} else if(minute1 < 10 && second1 >= 10) {
				objective.setDisplayName("§2➚ §aOneline §6- §a0" + minute1 + "§a:" + second1 + " §2➘");				
			} else if(minute1 >= 10 && second1 >= 10) {
				objective.setDisplayName("§2➚ §aOneline §6- §a" + minute1 + "§a:" + second1 + " §2➘");
			} else if(minute1 >= 10 && second1 < 10) {
				objective.setDisplayName("§2➚ §aOneline §6- §a" + minute1 + "§a:0" + second1 + " §2➘");
			}
		} else if(GameJoin.game2.contains(player)) {
			if(minute2 < 10 && second2 < 10) {
				objective.setDisplayName("§2➚ §aOneline §6- §a0" + minute2 + "§a:0" + second2 + " §2➘");			
			} else if(minute2 < 10 && second2 >= 10) {
				objective.setDisplayName("§2➚ §aOneline §6- §a0" + minute2 + "§a:" + second2 + " §2➘");				
			} else if(minute2 >= 10 && second2 >= 10) {
				objective.setDisplayName("§2➚ §aOneline §6- §a" + minute2 + "§a:" + second2 + " §2➘");
			} else if(minute2 >= 10 && second2 < 10) {
				objective.setDisplayName("§2➚ §aOneline §6- §a" + minute2 + "§a:0" + second2 + " §2➘");
			}
		} else if(GameJoin.game3.contains(player)) {
			if(minute3 < 10 && second3 < 10) {
				objective.setDisplayName("§2➚ §aOneline §6- §a0" + minute3 + "§a:0" + second3 + " §2➘");			
			} else if(minute3 < 10 && second3 >= 10) {
				objective.setDisplayName("§2➚ §aOneline §6- §a0" + minute3 + "§a:" + second3 + " §2➘");				
			} else if(minute3 >= 10 && second3 >= 10) {
				objective.setDisplayName("§2➚ §aOneline §6- §a" + minute3 + "§a:" + second3 + " §2➘");
			} else if(minute3 >= 10 && second3 < 10) {
				objective.setDisplayName("§2➚ §aOneline §6- §a" + minute3 + "§a:0" + second3 + " §2➘");
			}
		}
		
		// Score 20 puts the server name at the top, above the gap left between 9 and 7.
		objective.getScore("§6" + serverName).setScore(20);
		objective.getScore(ChatColor.DARK_GREEN.toString()).setScore(9);
		
		// Each player within 40 blocks horizontally and 20 vertically gets a separate opponent
		// line at score 7; with nobody near, the line is absent. The list is taken only here and
		// is not refreshed by updateIngameScoreboard.
		for(Entity entity : player.getNearbyEntities(40, 20, 40)) {
			
			if(entity instanceof Player) {
				
				Player target = (Player) entity;
				
				objective.getScore("§2Gegner§6: §a" + target.getName()).setScore(7);
			}
		}
		
		objective.getScore(ChatColor.DARK_RED.toString()).setScore(6);
		objective.getScore("§6").setScore(5);
		objective.getScore("§d").setScore(4);
		objective.getScore(ChatColor.YELLOW.toString()).setScore(3);
		objective.getScore("§2Statistiken§6: §aAn").setScore(2);
		objective.getScore("§2Antireduce§6: §cAus").setScore(1);
		objective.getScore(ChatColor.DARK_BLUE.toString()).setScore(0);
		
		// "§6" and "§d" are the placeholder entries at scores 5 and 4, so their team prefixes show
		// the death and kill counts.
		deaths.addEntry("§6");
		kills.addEntry("§d");
		
		// In-game counts are written as plain numbers, without the grouping applied to the lobby
		// statistics.
		deaths.setPrefix("§2Tode§6: §c" + StatsAPI.getIngameDeaths(player.getUniqueId().toString()));
		kills.setPrefix("§2Kills§6: §a" + StatsAPI.getIngameKills(player.getUniqueId().toString()));
		
		player.setScoreboard(scoreboard);
	}
	
	/**
	 * Needs a board built by sendIngameScoreboard, since it reads the "ingame" objective and both
	 * teams by name; it refreshes only the title clock and the death and kill counts.
	 */
	public static void updateIngameScoreboard(Player player) {
		
		Scoreboard scoreboard = player.getScoreboard();
		
		Objective objective = scoreboard.getObjective("ingame");
		
		Team deaths = scoreboard.getTeam("deaths");
		Team kills = scoreboard.getTeam("kills");
		
		if(GameJoin.game1.contains(player)) {
			if(minute1 < 10 && second1 < 10) {
				objective.setDisplayName("§2➚ §aOneline §6- §a0" + minute1 + "§a:0" + second1 + " §2➘");			
			} else if(minute1 < 10 && second1 >= 10) {
				objective.setDisplayName("§2➚ §aOneline §6- §a0" + minute1 + "§a:" + second1 + " §2➘");				
			} else if(minute1 >= 10 && second1 >= 10) {
				objective.setDisplayName("§2➚ §aOneline §6- §a" + minute1 + "§a:" + second1 + " §2➘");
			} else if(minute1 >= 10 && second1 < 10) {
				objective.setDisplayName("§2➚ §aOneline §6- §a" + minute1 + "§a:0" + second1 + " §2➘");
			}
		} else if(GameJoin.game2.contains(player)) {
			if(minute2 < 10 && second2 < 10) {
				objective.setDisplayName("§2➚ §aOneline §6- §a0" + minute2 + "§a:0" + second2 + " §2➘");			
			} else if(minute2 < 10 && second2 >= 10) {
				objective.setDisplayName("§2➚ §aOneline §6- §a0" + minute2 + "§a:" + second2 + " §2➘");				
			} else if(minute2 >= 10 && second2 >= 10) {
				objective.setDisplayName("§2➚ §aOneline §6- §a" + minute2 + "§a:" + second2 + " §2➘");
			} else if(minute2 >= 10 && second2 < 10) {
				objective.setDisplayName("§2➚ §aOneline §6- §a" + minute2 + "§a:0" + second2 + " §2➘");
			}
		} else if(GameJoin.game3.contains(player)) {
			if(minute3 < 10 && second3 < 10) {
				objective.setDisplayName("§2➚ §aOneline §6- §a0" + minute3 + "§a:0" + second3 + " §2➘");			
			} else if(minute3 < 10 && second3 >= 10) {
				objective.setDisplayName("§2➚ §aOneline §6- §a0" + minute3 + "§a:" + second3 + " §2➘");				
			} else if(minute3 >= 10 && second3 >= 10) {
				objective.setDisplayName("§2➚ §aOneline §6- §a" + minute3 + "§a:" + second3 + " §2➘");
			} else if(minute3 >= 10 && second3 < 10) {
				objective.setDisplayName("§2➚ §aOneline §6- §a" + minute3 + "§a:0" + second3 + " §2➘");
			}
		}
		
		deaths.setPrefix("§2Tode§6: §c" + StatsAPI.getIngameDeaths(player.getUniqueId().toString()));
		kills.setPrefix("§2Kills§6: §a" + StatsAPI.getIngameKills(player.getUniqueId().toString()));
	}
}
