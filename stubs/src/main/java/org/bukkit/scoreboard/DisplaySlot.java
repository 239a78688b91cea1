// Stand-in for Bukkit's DisplaySlot (see stubs/).
package org.bukkit.scoreboard;

public enum DisplaySlot {
	BELOW_NAME, PLAYER_LIST, SIDEBAR
}
