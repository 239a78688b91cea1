// Stand-in: a chest-like inventory of slots (see stubs/). It keeps copies of the items put in, as CraftBukkit does.
package standin.data;

import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

/** The holder is accepted as Bukkit.createInventory takes it; nothing reads it. */
public class StandInInventory implements Inventory {
	private final ItemStack[] slots;
	private final String title;

	public StandInInventory(InventoryHolder holder, int size, String title) {
		this.slots = new ItemStack[size];
		this.title = title;
	}

	@Override
	public int getSize() {
		return slots.length;
	}

	@Override
	public String getName() {
		return title;
	}

	@Override
	public ItemStack getItem(int index) {
		return slots[index];
	}

	/** null or AIR empties the slot. */
	@Override
	public void setItem(int index, ItemStack item) {
		slots[index] = item == null || item.getType() == Material.AIR ? null : item.clone();
	}

	@Override
	public void clear() {
		Arrays.fill(slots, null);
	}
}
