// Stand-in for CraftBukkit's CraftBlock (see stubs/): a position whose type lives in its world's block store.
package org.bukkit.craftbukkit.v1_8_R3.block;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;

public class CraftBlock implements Block {
	private final CraftWorld world;
	private final int x, y, z;

	public CraftBlock(CraftWorld world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	@Override public Material getType() { return world.getType(x, y, z); }
	@Override public void setType(Material type) { world.setType(x, y, z, type); }
}
