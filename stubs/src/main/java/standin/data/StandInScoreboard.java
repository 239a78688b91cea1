// Stand-in: a scoreboard of objectives, scores and teams kept in plain maps (see stubs/).
package standin.data;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

/**
 * Keeps objectives, display slots, scores and team entries in plain maps. The criteria and team
 * name arguments are dropped, unlike Bukkit, whose objectives and teams report them through
 * getCriteria and getName.
 */
class StandInScoreboard implements Scoreboard {
	private final Map<String, StandInObjective> objectives = new LinkedHashMap<>();
	private final Map<DisplaySlot, StandInObjective> slots = new EnumMap<>(DisplaySlot.class);
	private final Map<String, StandInTeam> teams = new LinkedHashMap<>();
	final Map<String, StandInTeam> entryTeams = new HashMap<>();

	@Override
	public Objective registerNewObjective(String name, String criteria) {
		if (objectives.containsKey(name))
			throw new IllegalArgumentException("An objective of name '" + name + "' already exists");
		StandInObjective objective = new StandInObjective(name);
		objectives.put(name, objective);
		return objective;
	}

	@Override
	public Objective getObjective(String name) {
		return objectives.get(name);
	}

	@Override
	public Objective getObjective(DisplaySlot slot) {
		return slots.get(slot);
	}

	@Override
	public Team registerNewTeam(String name) {
		if (teams.containsKey(name))
			throw new IllegalArgumentException("Team name '" + name + "' is already in use");
		StandInTeam team = new StandInTeam();
		teams.put(name, team);
		return team;
	}

	@Override
	public Team getTeam(String name) {
		return teams.get(name);
	}

	@Override
	public void clearSlot(DisplaySlot slot) {
		slots.remove(slot);
	}

	class StandInObjective implements Objective {
		private String displayName;
		final Map<String, Integer> scores = new LinkedHashMap<>();

		StandInObjective(String name) {
			displayName = name;
		}

		@Override
		public String getDisplayName() {
			return displayName;
		}

		@Override
		public void setDisplayName(String displayName) {
			this.displayName = displayName;
		}

		@Override
		public void setDisplaySlot(DisplaySlot slot) {
			slots.values().remove(this);
			if (slot != null)
				slots.put(slot, this);
		}

		@Override
		public Score getScore(String entry) {
			return new Score() {
				@Override
				public void setScore(int score) {
					scores.put(entry, score);
				}
			};
		}
	}

	class StandInTeam implements Team {
		String prefix = "";
		String suffix = "";

		@Override
		public void setPrefix(String prefix) {
			this.prefix = prefix;
		}

		@Override
		public void setSuffix(String suffix) {
			this.suffix = suffix;
		}

		@Override
		public void addEntry(String entry) {
			entryTeams.put(entry, this);
		}
	}
}
