// Stand-in for Bukkit's Objective (see stubs/).
package org.bukkit.scoreboard;

public interface Objective {
	/** The name until one is set. */
	String getDisplayName();

	void setDisplayName(String displayName);

	/** Takes the slot from any other objective of the board; null clears it. */
	void setDisplaySlot(DisplaySlot slot);

	Score getScore(String entry);
}
