// Stand-in for NMS's PacketPlayOutPlayerListHeaderFooter (see stubs/): the footer is field b, which
// plug-ins set by reflection.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutPlayerListHeaderFooter implements Packet {
	private final IChatBaseComponent a;
	private IChatBaseComponent b;

	public PacketPlayOutPlayerListHeaderFooter(IChatBaseComponent header) { a = header; }
	@Override public String toString() { return "PacketPlayOutPlayerListHeaderFooter header=" + a + " footer=" + b; }
}
