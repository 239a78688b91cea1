// Stand-in for Bukkit's InventoryHolder (see stubs/).
package org.bukkit.inventory;

public interface InventoryHolder {
	Inventory getInventory();
}
