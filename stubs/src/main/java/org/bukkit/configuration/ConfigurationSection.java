// Stand-in for Bukkit's ConfigurationSection (see stubs/).
package org.bukkit.configuration;

import java.util.Set;

public interface ConfigurationSection {
	Set<String> getKeys(boolean deep);

	Object get(String path);

	void set(String path, Object value);

	boolean contains(String path);

	String getString(String path);

	int getInt(String path);

	double getDouble(String path);

	boolean getBoolean(String path);

	ConfigurationSection getConfigurationSection(String path);
}
