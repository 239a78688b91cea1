// Stand-in for Mojang authlib's PropertyMap (see stubs/): a multimap from name to properties.
package com.mojang.authlib.properties;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PropertyMap {
	private final Map<String, List<Property>> map = new LinkedHashMap<>();

	/** The properties under the name, as a live collection (emptied by removeAll). */
	public Collection<Property> get(String name) {
		List<Property> values = map.get(name);
		return values != null ? values : Collections.<Property>emptyList();
	}

	public boolean put(String name, Property value) {
		return map.computeIfAbsent(name, key -> new ArrayList<>()).add(value);
	}

	public boolean putAll(String name, Iterable<? extends Property> values) {
		List<Property> copy = new ArrayList<>();
		values.forEach(copy::add);
		return !copy.isEmpty() && map.computeIfAbsent(name, key -> new ArrayList<>()).addAll(copy);
	}

	/** Removes and returns the properties under the name. */
	public Collection<Property> removeAll(Object name) {
		List<Property> values = map.remove(name);
		if (values == null)
			return Collections.emptyList();
		List<Property> removed = new ArrayList<>(values);
		values.clear();
		return removed;
	}
}
