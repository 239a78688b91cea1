// Stand-in for Bukkit's Sound (see stubs/): only the sounds the plug-in plays.
package org.bukkit;

public enum Sound {
	ORB_PICKUP, LEVEL_UP, ENDERMAN_DEATH, ANVIL_USE, NOTE_BASS
}
