// Stand-in: the ItemMeta (SkullMeta for SKULL_ITEM) an ItemStack hands out (see stubs/).
package standin.data;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

/**
 * Holds display name, lore, enchantments, flags and the unbreakable flag. clone copies lore,
 * enchantments and flags, so a copy shares no collection with its source.
 */
public class StandInItemMeta implements ItemMeta {
	private String displayName;
	private List<String> lore;
	private Map<Enchantment, Integer> enchants = new LinkedHashMap<>();
	private Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);
	private boolean unbreakable;

	/** A fresh meta for an item of this type; null for AIR. */
	public static ItemMeta of(Material type) {
		return type == Material.AIR ? null : type == Material.SKULL_ITEM ? new Skull() : new StandInItemMeta();
	}

	@Override
	public String getDisplayName() {
		return displayName;
	}

	@Override
	public void setDisplayName(String name) {
		displayName = name;
	}

	@Override
	public List<String> getLore() {
		return lore == null ? null : new ArrayList<>(lore);
	}

	@Override
	public void setLore(List<String> lore) {
		this.lore = lore == null ? null : new ArrayList<>(lore);
	}

	@Override
	public boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction) {
		if (!ignoreLevelRestriction && (level < 1 || level > ench.getMaxLevel()))
			return false;
		return !Objects.equals(enchants.put(ench, level), level);
	}

	@Override
	public void addItemFlags(ItemFlag... flags) {
		for (ItemFlag flag : flags)
			this.flags.add(flag);
	}

	@Override
	public Spigot spigot() {
		return new Spigot() {
			@Override
			public void setUnbreakable(boolean unbreakable) {
				StandInItemMeta.this.unbreakable = unbreakable;
			}
		};
	}

	@Override
	public StandInItemMeta clone() {
		try {
			StandInItemMeta copy = (StandInItemMeta) super.clone();
			copy.lore = getLore();
			copy.enchants = new LinkedHashMap<>(enchants);
			copy.flags = EnumSet.copyOf(flags);
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}

	@Override
	public boolean equals(Object o) {
		if (o == null || o.getClass() != getClass())
			return false;
		StandInItemMeta other = (StandInItemMeta) o;
		return Objects.equals(displayName, other.displayName) && Objects.equals(lore, other.lore)
				&& enchants.equals(other.enchants) && flags.equals(other.flags) && unbreakable == other.unbreakable;
	}

	@Override
	public int hashCode() {
		return Objects.hash(displayName, lore, enchants, flags, unbreakable);
	}

	static class Skull extends StandInItemMeta implements SkullMeta {
		private String owner;

		/**
		 * Accepts any name and always returns true, unlike CraftBukkit, which returns false for an
		 * owner name longer than 16 characters.
		 */
		@Override
		public boolean setOwner(String owner) {
			this.owner = owner;
			return true;
		}

		@Override
		public boolean equals(Object o) {
			return super.equals(o) && Objects.equals(owner, ((Skull) o).owner);
		}

		@Override
		public int hashCode() {
			return 31 * super.hashCode() + Objects.hashCode(owner);
		}
	}
}
