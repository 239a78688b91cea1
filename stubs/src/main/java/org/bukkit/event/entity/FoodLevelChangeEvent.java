// Stand-in for Bukkit's FoodLevelChangeEvent (see stubs/).
package org.bukkit.event.entity;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

public class FoodLevelChangeEvent extends EntityEvent implements Cancellable {
	private static final HandlerList handlers = new HandlerList();

	public static HandlerList getHandlerList() { return handlers; }

	private boolean cancelled;

	@Override public boolean isCancelled() { return cancelled; }
	@Override public void setCancelled(boolean cancel) { cancelled = cancel; }

	/** The level is not kept: nothing reads it. */
	public FoodLevelChangeEvent(HumanEntity what, int level) { super(what); }
}
