// Stand-in for Bukkit's Inventory (see stubs/).
package org.bukkit.inventory;

public interface Inventory {
	int getSize();

	/** The title. */
	String getName();

	/** null for an empty slot. */
	ItemStack getItem(int index);

	void setItem(int index, ItemStack item);

	void clear();
}
