// Stand-in for Bukkit's InventoryEvent (see stubs/). Bukkit's inventory events carry an InventoryView;
// the stand-in has none, so they carry the player and the inventory.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;

public abstract class InventoryEvent extends Event {
	protected final HumanEntity who;
	protected final Inventory inventory;

	protected InventoryEvent(HumanEntity who, Inventory inventory) {
		this.who = who;
		this.inventory = inventory;
	}

	public Inventory getInventory() { return inventory; }
}
