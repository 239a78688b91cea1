// Stand-in for Bukkit's Team (see stubs/).
package org.bukkit.scoreboard;

public interface Team {
	void setPrefix(String prefix);

	void setSuffix(String suffix);

	/** Moves the entry out of any other team of the board. */
	void addEntry(String entry);
}
