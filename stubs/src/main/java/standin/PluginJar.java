// Stand-in server: one plug-in jar, its plugin.yml and its class loader. The jar's own classes load
// child-first (a test class path may hold the same classes; they must not be shared between servers or
// reloads), everything else from the server's class loader.
package standin;

import java.io.*;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.*;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Reads the jar's plugin.yml when constructed; enable() then creates the main class through this
 * loader, keys its commands by lower-case name and alias, and calls onEnable, while disable() and
 * a failed enable() both clear enabled and pass any created plug-in to server.forget.
 */
public final class PluginJar extends URLClassLoader {
	public final StandInServer server;
	public final String name;
	public final File dataFolder;
	/** By lower-case name and alias. */
	public final Map<String, PluginCommand> commands = new HashMap<>();
	boolean enabled;
	private final File file;
	private final Map<String, Object> description;
	Plugin plugin;

	@SuppressWarnings("unchecked")
	PluginJar(StandInServer server, File file) throws IOException {
		super(new URL[] { file.toURI().toURL() }, PluginJar.class.getClassLoader());
		this.server = server;
		this.file = file;
		try (JarFile jar = new JarFile(file)) {
			JarEntry yml = jar.getJarEntry("plugin.yml");
			if (yml == null)
				throw new IOException("Jar does not contain plugin.yml");
			try (InputStream in = jar.getInputStream(yml)) {
				description = (Map<String, Object>) new Yaml().load(in);
			}
		}
		// Bukkit also rejects a plugin.yml that has no version; here a name and a main class are
		// enough.
		if (description == null || description.get("name") == null || description.get("main") == null)
			throw new IOException("plugin.yml needs a name and a main class");
		name = description.get("name").toString();
		dataFolder = new File(file.getParentFile(), name);
	}

	@Override
	protected Class<?> loadClass(String className, boolean resolve) throws ClassNotFoundException {
		synchronized (getClassLoadingLock(className)) {
			Class<?> c = findLoadedClass(className);
			if (c == null && findResource(className.replace('.', '/') + ".class") != null)
				c = findClass(className);
			if (c == null)
				return super.loadClass(className, resolve);
			if (resolve)
				resolveClass(c);
			return c;
		}
	}

	/** Creates the plug-in and its commands and calls onEnable; on an exception it prints it and stays disabled. */
	@SuppressWarnings("unchecked")
	void enable() {
		Out.println("Enabling " + name);
		try {
			plugin = (Plugin) Class.forName(description.get("main").toString(), true, this).getDeclaredConstructor().newInstance();
			Map<String, Map<String, Object>> specs = (Map<String, Map<String, Object>>) description.get("commands");
			for (Map.Entry<String, Map<String, Object>> spec : specs == null ? Collections.<String, Map<String, Object>>emptyMap().entrySet()
					: specs.entrySet()) {
				Map<String, Object> s = spec.getValue() == null ? Collections.emptyMap() : spec.getValue();
				Object aliases = s.get("aliases");
				List<String> list = aliases instanceof List ? (List<String>) aliases
						: aliases == null ? Collections.emptyList() : Collections.singletonList(aliases.toString());
				PluginCommand command = new PluginCommand(spec.getKey(), plugin, s.get("usage") == null ? null : s.get("usage").toString());
				// Only the bare name and aliases become keys; Bukkit's command map also registers
				// each command with the plug-in's name as a prefix, as in plugin:command.
				commands.putIfAbsent(spec.getKey().toLowerCase(), command);
				for (String alias : list)
					commands.putIfAbsent(alias.toLowerCase(), command);
			}
			enabled = true;
			plugin.onEnable();
		} catch (Throwable e) {
			Throwable cause = e instanceof ReflectiveOperationException && e.getCause() != null ? e.getCause() : e;
			Out.println("Error occurred while enabling " + name + ": " + cause);
			for (StackTraceElement frame : cause.getStackTrace())
				if (!frame.getClassName().matches("(java|javax|jdk|sun|standin)\\..*"))
					Out.println("\tat " + frame);
			stop();
		}
	}

	/** Calls onDisable and drops the plug-in's tasks, listeners and channels. */
	void disable() {
		if (!enabled)
			return;
		Out.println("Disabling " + name);
		try {
			plugin.onDisable();
		} catch (Throwable e) {
			Out.println("Error occurred while disabling " + name + ": " + e);
		}
		stop();
	}

	private void stop() {
		enabled = false;
		if (plugin != null)
			server.forget(plugin);
	}

	public void saveResource(String path, boolean replace) {
		if (path == null || path.isEmpty())
			throw new IllegalArgumentException("ResourcePath cannot be null or empty");
		path = path.replace('\\', '/');
		try (JarFile jar = new JarFile(file)) {
			JarEntry entry = jar.getJarEntry(path);
			if (entry == null)
				throw new IllegalArgumentException("The embedded resource '" + path + "' cannot be found in " + file);
			File out = new File(dataFolder, path);
			out.getParentFile().mkdirs();
			if (out.exists() && !replace) {
				Out.println("Could not save " + out.getName() + " to " + out + " because " + out.getName() + " already exists.");
				return;
			}
			try (InputStream in = jar.getInputStream(entry)) {
				Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
		} catch (IOException e) {
			Out.println("Could not save " + path + " to " + dataFolder + ": " + e);
		}
	}
}
