// Stand-in for NMS's PacketPlayOutChat (see stubs/): type 0 chat, 1 system, 2 action bar.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutChat implements Packet {
	private final IChatBaseComponent a;
	private final byte b;

	public PacketPlayOutChat(IChatBaseComponent component, byte type) {
		a = component;
		b = type;
	}

	@Override public String toString() { return "PacketPlayOutChat type=" + b + " " + a; }
}
