// Stand-in for Bukkit's CreatureSpawnEvent (see stubs/).
package org.bukkit.event.entity;

import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

public class CreatureSpawnEvent extends EntityEvent implements Cancellable {
	private static final HandlerList handlers = new HandlerList();

	public static HandlerList getHandlerList() { return handlers; }

	private boolean cancelled;

	@Override public boolean isCancelled() { return cancelled; }
	@Override public void setCancelled(boolean cancel) { cancelled = cancel; }

	/** The reason is not kept: nothing reads it. */
	public CreatureSpawnEvent(LivingEntity spawnee, SpawnReason spawnReason) { super(spawnee); }
	@Override public LivingEntity getEntity() { return (LivingEntity) entity; }

	/**
	 * Only four of Bukkit's spawn reasons exist in this stub.
	 */
	public enum SpawnReason {
		NATURAL, SPAWNER_EGG, CUSTOM, DEFAULT
	}
}
