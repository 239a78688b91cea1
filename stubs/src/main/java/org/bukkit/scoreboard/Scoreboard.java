// Stand-in for Bukkit's Scoreboard (see stubs/).
package org.bukkit.scoreboard;

public interface Scoreboard {
	/** Throws IllegalArgumentException if the name is taken. */
	Objective registerNewObjective(String name, String criteria);

	Objective getObjective(String name);

	Objective getObjective(DisplaySlot slot);

	/** Throws IllegalArgumentException if the name is taken. */
	Team registerNewTeam(String name);

	Team getTeam(String name);

	void clearSlot(DisplaySlot slot);
}
