// Stand-in for Bukkit's WeatherChangeEvent (see stubs/). The stand-in has no weather and never fires it.
package org.bukkit.event.weather;

import org.bukkit.World;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

public class WeatherChangeEvent extends WeatherEvent implements Cancellable {
	private static final HandlerList handlers = new HandlerList();

	public static HandlerList getHandlerList() { return handlers; }

	private boolean cancelled;

	@Override public boolean isCancelled() { return cancelled; }
	@Override public void setCancelled(boolean cancel) { cancelled = cancel; }

	private final boolean to;

	public WeatherChangeEvent(World world, boolean to) {
		super(world);
		this.to = to;
	}

	public boolean toWeatherState() { return to; }
}
