// Stand-in for NMS's PlayerInteractManager (see stubs/).
package net.minecraft.server.v1_8_R3;

public class PlayerInteractManager {
	/** The world is not kept: nothing reads it. */
	public PlayerInteractManager(World world) {
	}
}
