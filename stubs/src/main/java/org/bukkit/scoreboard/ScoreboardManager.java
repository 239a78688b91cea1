// Stand-in for Bukkit's ScoreboardManager (see stubs/).
package org.bukkit.scoreboard;

public interface ScoreboardManager {
	Scoreboard getMainScoreboard();

	Scoreboard getNewScoreboard();
}
