// Stand-in for Bukkit's InventoryClickEvent (see stubs/): a click on one slot of the clicked inventory,
// which the stand-in takes to be the open one (or the player's own when none is open).
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends InventoryEvent implements Cancellable {
	private static final HandlerList handlers = new HandlerList();

	public static HandlerList getHandlerList() { return handlers; }

	private boolean cancelled;

	@Override public boolean isCancelled() { return cancelled; }
	@Override public void setCancelled(boolean cancel) { cancelled = cancel; }

	private final int slot;

	public InventoryClickEvent(HumanEntity who, Inventory inventory, int slot) {
		super(who, inventory);
		this.slot = slot;
	}

	public HumanEntity getWhoClicked() { return who; }
	public Inventory getClickedInventory() { return inventory; }
	public int getSlot() { return slot; }
	public ItemStack getCurrentItem() { return inventory.getItem(slot); }
}
