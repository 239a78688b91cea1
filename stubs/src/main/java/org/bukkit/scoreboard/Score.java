// Stand-in for Bukkit's Score (see stubs/).
package org.bukkit.scoreboard;

public interface Score {
	void setScore(int score);
}
