// Stand-in for Bukkit's Team (see stubs/).
package org.bukkit.scoreboard;

public interface Team {
	String getPrefix();

	void setPrefix(String prefix);

	String getSuffix();

	void setSuffix(String suffix);

	/** Moves the entry out of any other team of the board. */
	void addEntry(String entry);

}
