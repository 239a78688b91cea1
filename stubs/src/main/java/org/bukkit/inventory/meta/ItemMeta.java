// Stand-in for Bukkit's ItemMeta, with Spigot's spigot() part (see stubs/).
package org.bukkit.inventory.meta;

import java.util.List;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;

public interface ItemMeta extends Cloneable {
	/** null when none is set. */
	String getDisplayName();

	void setDisplayName(String name);

	/** A copy; null when none is set. */
	List<String> getLore();

	void setLore(List<String> lore);

	/** False (and nothing added) when the level is outside 1..max and the restriction is not ignored. */
	boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction);

	void addItemFlags(ItemFlag... flags);

	ItemMeta clone();

	Spigot spigot();

	abstract class Spigot {
		public abstract void setUnbreakable(boolean unbreakable);
	}
}
