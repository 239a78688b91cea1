// Stand-in for NMS's PacketPlayOutTitle (see stubs/).
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutTitle implements Packet {
	private final EnumTitleAction a;
	private final IChatBaseComponent b;
	private int c, d, e;

	public PacketPlayOutTitle(EnumTitleAction action, IChatBaseComponent component) {
		a = action;
		b = component;
	}

	public PacketPlayOutTitle(int fadeIn, int stay, int fadeOut) {
		this(EnumTitleAction.TIMES, null);
		c = fadeIn;
		d = stay;
		e = fadeOut;
	}

	/**
	 * Prints the action and its times or component; NMS packets keep Object's toString.
	 */
	@Override
	public String toString() {
		return "PacketPlayOutTitle " + a + (a == EnumTitleAction.TIMES ? " " + c + "," + d + "," + e : b == null ? "" : " " + b);
	}

	public enum EnumTitleAction {
		TITLE, SUBTITLE, TIMES, CLEAR, RESET
	}
}
