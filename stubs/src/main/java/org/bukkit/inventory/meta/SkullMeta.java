// Stand-in for Bukkit's SkullMeta (see stubs/).
package org.bukkit.inventory.meta;

public interface SkullMeta extends ItemMeta {
	boolean setOwner(String owner);
}
