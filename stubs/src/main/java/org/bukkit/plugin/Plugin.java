// Stand-in for Bukkit's Plugin (see stubs/).
package org.bukkit.plugin;

import java.io.File;

import org.bukkit.Server;

public interface Plugin {
	File getDataFolder();

	Server getServer();

	String getName();

	void onEnable();

	void onDisable();
}
