// Stand-in for Bukkit's WeatherEvent (see stubs/).
package org.bukkit.event.weather;

import org.bukkit.World;
import org.bukkit.event.Event;

public abstract class WeatherEvent extends Event {
	protected World world;

	public WeatherEvent(World where) { world = where; }
	public final World getWorld() { return world; }
}
