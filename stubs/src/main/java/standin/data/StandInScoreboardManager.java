// Stand-in: hands out the main scoreboard and new ones (see stubs/).
package standin.data;

import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;

public class StandInScoreboardManager implements ScoreboardManager {
	private final Scoreboard main = new StandInScoreboard();

	@Override
	public Scoreboard getMainScoreboard() {
		return main;
	}

	@Override
	public Scoreboard getNewScoreboard() {
		return new StandInScoreboard();
	}
}
