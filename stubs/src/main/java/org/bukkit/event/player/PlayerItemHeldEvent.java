// Stand-in for Bukkit's PlayerItemHeldEvent (see stubs/).
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

public class PlayerItemHeldEvent extends PlayerEvent implements Cancellable {
	private static final HandlerList handlers = new HandlerList();

	public static HandlerList getHandlerList() { return handlers; }

	private boolean cancelled;

	@Override public boolean isCancelled() { return cancelled; }
	@Override public void setCancelled(boolean cancel) { cancelled = cancel; }

	private final int current;

	/** previous is not kept: nothing reads it. */
	public PlayerItemHeldEvent(Player player, int previous, int current) {
		super(player);
		this.current = current;
	}

	public int getNewSlot() { return current; }
}
