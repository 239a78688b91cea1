/*
 * Shares one nine-slot inventory, created when the interface loads, which implementors fill.
 */
package i;

import org.bukkit.Bukkit;
import org.bukkit.inventory.Inventory;

public interface IRunning {
	
	public static Inventory inventory = Bukkit.createInventory(null, 9, "§6Spiele");
	
	public void inventoryFill();
}
