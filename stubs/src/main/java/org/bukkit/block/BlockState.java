// Stand-in for Bukkit's BlockState (see stubs/): a snapshot of a block's type.
package org.bukkit.block;

import org.bukkit.Material;

public interface BlockState {
	Material getType();
}
