// Stand-in for NMS's PacketPlayOutEntityDestroy (see stubs/).
package net.minecraft.server.v1_8_R3;

import java.util.Arrays;

/**
 * Only keeps the ids for toString; the real NMS packet also serializes them for the client
 * connection.
 */
public class PacketPlayOutEntityDestroy implements Packet {
	private final int[] a;

	public PacketPlayOutEntityDestroy(int... ids) { a = ids.clone(); }
	@Override public String toString() { return "PacketPlayOutEntityDestroy ids=" + Arrays.toString(a); }
}
