// Stand-in for Bukkit's PlayerLoginEvent (see stubs/).
package org.bukkit.event.player;

import java.net.InetAddress;

import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;

public class PlayerLoginEvent extends PlayerEvent {
	private static final HandlerList handlers = new HandlerList();

	@Override public HandlerList getHandlers() { return handlers; }
	public static HandlerList getHandlerList() { return handlers; }

	private Result result = Result.ALLOWED;
	private String message = "";

	/** hostname and address are accepted as Bukkit's constructor takes them; the stand-in keeps neither. */
	public PlayerLoginEvent(Player player, String hostname, InetAddress address) { super(player); }
	public Result getResult() { return result; }
	public String getKickMessage() { return message; }
	public void setKickMessage(String message) { this.message = message; }

	public void disallow(Result result, String message) {
		this.result = result;
		this.message = message;
	}

	public enum Result {
		ALLOWED, KICK_FULL, KICK_BANNED, KICK_WHITELIST, KICK_OTHER
	}
}
