// Stand-in: a player's inventory, 36 slots (0-8 the hotbar) (see stubs/).
package standin.data;

import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.PlayerInventory;

public class StandInPlayerInventory extends StandInInventory implements PlayerInventory {
	public StandInPlayerInventory(InventoryHolder holder) {
		super(holder, 36, "container.inventory");
	}
}
