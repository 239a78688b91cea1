// Stand-in for NMS's DataWatcher (see stubs/): only index 15, the "no AI" byte, means anything here.
package net.minecraft.server.v1_8_R3;

public class DataWatcher {
	private final Entity owner;

	public DataWatcher(Entity owner) { this.owner = owner; }

	public void watch(int index, Object value) {
		if (index == 15 && value instanceof Byte)
			owner.noAI = (Byte) value != 0;
	}
}
