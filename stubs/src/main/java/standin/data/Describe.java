// Stand-in: one-line descriptions of items and sidebars for the console's show (see stubs/).
package standin.data;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Scoreboard;

public final class Describe {
	private Describe() {
	}

	/** TYPE[:durability] xAMOUNT ["display name"], e.g. IRON_SWORD x1 "§aChallenger"; AIR for none. */
	public static String item(ItemStack item) {
		if (item == null || item.getType() == Material.AIR)
			return "AIR";
		String name = item.getItemMeta().getDisplayName();
		return item.getType() + (item.getDurability() != 0 ? ":" + item.getDurability() : "") + " x" + item.getAmount()
				+ (name != null ? " \"" + name + "\"" : "");
	}

	/** The sidebar's title, then "score: prefix+entry+suffix" per score, highest first (ties by entry); empty without a sidebar. */
	public static List<String> sidebar(Scoreboard scoreboard) {
		List<String> lines = new ArrayList<>();
		StandInScoreboard board = (StandInScoreboard) scoreboard;
		StandInScoreboard.StandInObjective objective = (StandInScoreboard.StandInObjective) board.getObjective(DisplaySlot.SIDEBAR);
		if (objective == null)
			return lines;
		lines.add(objective.getDisplayName());
		List<Map.Entry<String, Integer>> scores = new ArrayList<>(objective.scores.entrySet());
		scores.sort((a, b) -> a.getValue().equals(b.getValue()) ? a.getKey().compareTo(b.getKey()) : Integer.compare(b.getValue(), a.getValue()));
		for (Map.Entry<String, Integer> score : scores) {
			StandInScoreboard.StandInTeam team = board.entryTeams.get(score.getKey());
			lines.add(score.getValue() + ": " + (team == null ? score.getKey() : team.prefix + score.getKey() + team.suffix));
		}
		return lines;
	}
}
