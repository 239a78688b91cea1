// Stand-in for Bukkit's PlayerLoginEvent (see stubs/).
package org.bukkit.event.player;

import java.net.InetAddress;

import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;

public class PlayerLoginEvent extends PlayerEvent {
	private static final HandlerList handlers = new HandlerList();

	public static HandlerList getHandlerList() { return handlers; }

	private String message = "";

	/** hostname and address are accepted as Bukkit's constructor takes them; the stand-in keeps neither. */
	public PlayerLoginEvent(Player player, String hostname, InetAddress address) { super(player); }
	public void setKickMessage(String message) { this.message = message; }

}
