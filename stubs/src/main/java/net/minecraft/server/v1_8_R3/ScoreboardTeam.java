// Stand-in for NMS's ScoreboardTeam (see stubs/).
package net.minecraft.server.v1_8_R3;

import java.util.Collection;
import java.util.LinkedHashSet;

public class ScoreboardTeam {
	private final String name;
	private final Collection<String> players = new LinkedHashSet<>();
	private String prefix = "", suffix = "";

	/** The board is not kept: nothing reads it. */
	public ScoreboardTeam(Scoreboard scoreboard, String name) { this.name = name; }
	public String getName() { return name; }
	public Collection<String> getPlayerNameSet() { return players; }
	public String getPrefix() { return prefix; }
	/**
	 * Accepts null and notifies nothing; NMS rejects null, then notifies its board.
	 */
	public void setPrefix(String prefix) { this.prefix = prefix; }
	public String getSuffix() { return suffix; }
	public void setSuffix(String suffix) { this.suffix = suffix; }
}
