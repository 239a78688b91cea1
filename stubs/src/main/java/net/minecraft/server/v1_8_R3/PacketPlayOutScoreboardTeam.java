// Stand-in for NMS's PacketPlayOutScoreboardTeam (see stubs/): mode 0 create, 1 remove, 2 update, 3/4 add/remove
// members; it copies what the mode sends when built.
package net.minecraft.server.v1_8_R3;

import java.util.ArrayList;
import java.util.List;

public class PacketPlayOutScoreboardTeam implements Packet {
	private final String a;
	private String c = "", d = "";
	private final List<String> g = new ArrayList<>();
	private final int h;

	public PacketPlayOutScoreboardTeam(ScoreboardTeam team, int mode) {
		a = team.getName();
		h = mode;
		if (mode == 0 || mode == 2) {
			c = team.getPrefix();
			d = team.getSuffix();
		}
		if (mode == 0)
			g.addAll(team.getPlayerNameSet());
	}

	@Override
	public String toString() {
		return "PacketPlayOutScoreboardTeam mode=" + h + " name=" + a + (h == 0 || h == 2 ? " prefix=\"" + c + "\"" : "")
				+ (d.isEmpty() ? "" : " suffix=\"" + d + "\"") + (h == 0 || h == 3 || h == 4 ? " members=" + g : "");
	}
}
