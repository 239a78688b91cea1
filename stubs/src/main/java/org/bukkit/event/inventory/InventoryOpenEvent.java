// Stand-in for Bukkit's InventoryOpenEvent (see stubs/).
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.Inventory;

/**
 * Unlike Bukkit's, this stub offers no getPlayer().
 */
public class InventoryOpenEvent extends InventoryEvent implements Cancellable {
	private static final HandlerList handlers = new HandlerList();

	public static HandlerList getHandlerList() { return handlers; }

	private boolean cancelled;

	@Override public boolean isCancelled() { return cancelled; }
	@Override public void setCancelled(boolean cancel) { cancelled = cancel; }
	public InventoryOpenEvent(HumanEntity player, Inventory inventory) { super(player, inventory); }
}
