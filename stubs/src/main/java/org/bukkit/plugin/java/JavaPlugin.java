// Stand-in for Bukkit's JavaPlugin (see stubs/). Like Bukkit's, it must be loaded by the server's plug-in
// class loader (standin.PluginJar), which knows the jar, its plugin.yml and its data folder.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

import standin.PluginJar;

public abstract class JavaPlugin implements Plugin {
	private final PluginJar jar;

	public JavaPlugin() {
		if (!(getClass().getClassLoader() instanceof PluginJar))
			throw new IllegalStateException("JavaPlugin requires the server's plug-in class loader");
		jar = (PluginJar) getClass().getClassLoader();
	}

	@Override public final File getDataFolder() { return jar.dataFolder; }
	@Override public final Server getServer() { return jar.server; }
	@Override public final String getName() { return jar.name; }

	/** The plugin.yml command with this name or alias, null if there is none. */
	public PluginCommand getCommand(String name) { return jar.commands.get(name.toLowerCase()); }

	/** Copies the jar's entry to the data folder; without replace an existing file is kept (with a warning). */
	public void saveResource(String resourcePath, boolean replace) { jar.saveResource(resourcePath, replace); }

	@Override
	public void onEnable() {
	}

	@Override
	public void onDisable() {
	}
}
