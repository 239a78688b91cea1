package tablisthandler;

import com.dallatix.data.EnableMethods;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import net.minecraft.server.v1_8_R3.PacketPlayOutScoreboardTeam;
import net.minecraft.server.v1_8_R3.Scoreboard;
import net.minecraft.server.v1_8_R3.ScoreboardTeam;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.dallatix.game.OneLine;

/**
 * Tab list prefixes: one scoreboard team per ranks.yml group, sent to every client as packets. The
 * team names start with the group's place in the file, so the tab list sorts by rank.
 */
public class TablistHandler implements Listener {

	/**
	 * Group to prefix, in the file's order. Filled by loadPrefixes.
	 */
	private static LinkedHashMap<String, String> prefixes = new LinkedHashMap<>();

	public void loadPrefixes() {
		prefixes.clear();
		for (String group : OneLine.getInstance().getRanks()) {
			prefixes.put(group, EnableMethods.getPrefix(group));
		}
	}

	/**
	 * The first group whose permission prefix.<group> the player holds, else the last group.
	 */
	private static String getGroup(Player player) {
		String group = null;
		for (String name : prefixes.keySet()) {
			group = name;
			if (player.hasPermission("prefix." + name)) {
				break;
			}
		}
		return group;
	}

	/**
	 * Sends every online player one team packet per group: mode 0 creates the team with its prefix
	 * and members, mode 1 removes it.
	 */
	@SuppressWarnings("deprecation")
	public void sendTabPackets(int mode) {
		List<ScoreboardTeam> teams = new ArrayList<>();
		Scoreboard board = new Scoreboard();
		for (String group : prefixes.keySet()) {
			String name = String.format("%02d", teams.size()) + group;
			ScoreboardTeam team = new ScoreboardTeam(board, name.length() > 16 ? name.substring(0, 16) : name);
			team.setPrefix(prefixes.get(group));
			for (Player player : Bukkit.getOnlinePlayers()) {
				if (getGroup(player).equals(group)) {
					team.getPlayerNameSet().add(player.getName());
				}
			}
			teams.add(team);
		}
		for (Player all : Bukkit.getOnlinePlayers()) {
			for (ScoreboardTeam team : teams) {
				((CraftPlayer) all).getHandle().playerConnection.sendPacket(new PacketPlayOutScoreboardTeam(team, mode));
			}
		}
	}

	/**
	 * The joining player is added to the teams, and gets them, by sending them anew to everyone.
	 */
	@EventHandler
	public void onJoin(PlayerJoinEvent event) {
		sendTabPackets(1);
		sendTabPackets(0);
	}
}
