// Stand-in for Bukkit's PlayerInventory (see stubs/): the player's 36 slots; the held item is the player's business.
package org.bukkit.inventory;

public interface PlayerInventory extends Inventory {
}
