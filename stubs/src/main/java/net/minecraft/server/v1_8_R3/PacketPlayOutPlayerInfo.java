// Stand-in for NMS's PacketPlayOutPlayerInfo (see stubs/): the action and, per player, the name and place
// when built.
package net.minecraft.server.v1_8_R3;

import java.util.ArrayList;
import java.util.List;

public class PacketPlayOutPlayerInfo implements Packet {
	private final EnumPlayerInfoAction a;
	private final List<String> b = new ArrayList<>();

	public PacketPlayOutPlayerInfo(EnumPlayerInfoAction action, EntityPlayer... players) {
		a = action;
		for (EntityPlayer player : players)
			b.add(player.getProfile().getName() + " @ " + player.place());
	}

	@Override public String toString() { return "PacketPlayOutPlayerInfo " + a + " " + b; }

	public enum EnumPlayerInfoAction {
		ADD_PLAYER, UPDATE_GAME_MODE, UPDATE_LATENCY, UPDATE_DISPLAY_NAME, REMOVE_PLAYER
	}
}
