// Stand-in for Bukkit's Score (see stubs/).
package org.bukkit.scoreboard;

public interface Score {
	int getScore();

	void setScore(int score);
}
