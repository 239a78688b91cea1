// Stand-in for NMS's World (see stubs/): the handle of a CraftWorld.
package net.minecraft.server.v1_8_R3;

import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;

public abstract class World {
	private final CraftWorld world;

	protected World(CraftWorld world) { this.world = world; }
	public CraftWorld getWorld() { return world; }
}
