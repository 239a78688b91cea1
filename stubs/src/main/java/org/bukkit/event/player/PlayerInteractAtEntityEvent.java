// Stand-in for Bukkit's PlayerInteractAtEntityEvent (see stubs/): it has its own handler list, so
// PlayerInteractEntityEvent handlers do not see it.
package org.bukkit.event.player;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.util.Vector;

public class PlayerInteractAtEntityEvent extends PlayerInteractEntityEvent {
	private static final HandlerList handlers = new HandlerList();

	public static HandlerList getHandlerList() { return handlers; }

	/** The position is not kept: nothing reads it. */
	public PlayerInteractAtEntityEvent(Player who, Entity clickedEntity, Vector position) { super(who, clickedEntity); }
}
