// Stand-in for Bukkit's MemorySection (see stubs/): a tree of LinkedHashMaps addressed by dotted paths.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class MemorySection implements ConfigurationSection {
	private final Map<String, Object> map = new LinkedHashMap<>();

	@Override
	public Set<String> getKeys(boolean deep) {
		// Lists only this tree's own keys; Bukkit also adds the defaults' keys when copyDefaults
		// is on.
		Set<String> keys = new LinkedHashSet<>();
		map.forEach((key, value) -> {
			keys.add(key);
			if (deep && value instanceof MemorySection)
				for (String sub : ((MemorySection) value).getKeys(true))
					keys.add(key + "." + sub);
		});
		return keys;
	}

	@Override
	public Object get(String path) {
		// The path is always split on '.', not on Bukkit's configurable path separator. An empty
		// path is looked up as the key "", where Bukkit returns the section itself.
		int dot = path.indexOf('.');
		if (dot < 0)
			return map.get(path);
		Object child = map.get(path.substring(0, dot));
		return child instanceof MemorySection ? ((MemorySection) child).get(path.substring(dot + 1)) : null;
	}

	/** null removes the path; a Map becomes a section. */
	@Override
	public void set(String path, Object value) {
		int dot = path.indexOf('.');
		if (dot >= 0) {
			Object child = map.get(path.substring(0, dot));
			if (!(child instanceof MemorySection)) {
				if (value == null)
					return;
				map.put(path.substring(0, dot), child = new MemorySection());
			}
			((MemorySection) child).set(path.substring(dot + 1), value);
		} else if (value == null) {
			map.remove(path);
		} else if (value instanceof Map) {
			MemorySection section = new MemorySection();
			((Map<?, ?>) value).forEach((key, sub) -> section.set(String.valueOf(key), sub));
			map.put(path, section);
		} else {
			map.put(path, value);
		}
	}

	@Override
	public boolean contains(String path) {
		return get(path) != null;
	}

	@Override
	public String getString(String path) {
		Object value = get(path);
		return value != null ? value.toString() : null;
	}

	@Override
	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	@Override
	public double getDouble(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}

	@Override
	public boolean getBoolean(String path) {
		Object value = get(path);
		return value instanceof Boolean && (Boolean) value;
	}

	@Override
	public ConfigurationSection getConfigurationSection(String path) {
		Object value = get(path);
		return value instanceof ConfigurationSection ? (ConfigurationSection) value : null;
	}

	/** This tree as nested LinkedHashMaps, laid over the tree of {@code under} (null for none), whose keys come first. */
	protected Map<String, Object> toMap(MemorySection under) {
		Map<String, Object> out = under == null ? new LinkedHashMap<>() : under.toMap(null);
		map.forEach((key, value) -> {
			if (value instanceof MemorySection) {
				Object below = under == null ? null : under.map.get(key);
				value = ((MemorySection) value).toMap(below instanceof MemorySection ? (MemorySection) below : null);
			}
			out.put(key, value);
		});
		return out;
	}
}
