// Stand-in for Bukkit's Achievement (see stubs/): the first few of Bukkit's constants.
package org.bukkit;

public enum Achievement {
	OPEN_INVENTORY, MINE_WOOD, BUILD_WORKBENCH
}
