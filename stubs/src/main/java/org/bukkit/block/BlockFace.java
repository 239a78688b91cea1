// Stand-in for Bukkit's BlockFace (see stubs/).
package org.bukkit.block;

public enum BlockFace {
	NORTH, EAST, SOUTH, WEST, UP, DOWN, SELF
}
