// Stand-in for Bukkit's Event (see stubs/).
package org.bukkit.event;

public abstract class Event {
	public Event() {}
	/** The stand-in runs every event on the console thread, so isAsync is not kept. */
	public Event(boolean isAsync) {}
	public String getEventName() { return getClass().getSimpleName(); }
}
