// Stand-in for Bukkit's HumanEntity (see stubs/).
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.inventory.*;

public interface HumanEntity extends LivingEntity, InventoryHolder {
	String getName();

	@Override
	PlayerInventory getInventory();

	/** The held slot's item; an AIR stack when it is empty, never null. */
	ItemStack getItemInHand();

	void setItemInHand(ItemStack item);

	/** Fires InventoryOpenEvent. Bukkit returns an InventoryView; the stand-in has none. */
	void openInventory(Inventory inventory);

	void closeInventory();

	GameMode getGameMode();

	void setGameMode(GameMode mode);
}
