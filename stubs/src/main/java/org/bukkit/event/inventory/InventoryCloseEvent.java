// Stand-in for Bukkit's InventoryCloseEvent (see stubs/).
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.Inventory;

public class InventoryCloseEvent extends InventoryEvent {
	private static final HandlerList handlers = new HandlerList();

	public static HandlerList getHandlerList() { return handlers; }
	public InventoryCloseEvent(HumanEntity player, Inventory inventory) { super(player, inventory); }
	public final HumanEntity getPlayer() { return who; }
}
