// Stand-in for Bukkit's PlayerDropItemEvent (see stubs/). Bukkit's constructor takes the dropped Item
// entity; the stand-in has no item entities and takes the dropped stack, which nothing reads.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.ItemStack;

public class PlayerDropItemEvent extends PlayerEvent implements Cancellable {
	private static final HandlerList handlers = new HandlerList();

	public static HandlerList getHandlerList() { return handlers; }

	private boolean cancelled;

	@Override public boolean isCancelled() { return cancelled; }
	@Override public void setCancelled(boolean cancel) { cancelled = cancel; }
	public PlayerDropItemEvent(Player player, ItemStack drop) { super(player); }
}
