// Stand-in for Bukkit's Entity (see stubs/).
package org.bukkit.entity;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;

public interface Entity {
	/** A copy: changing it does not move the entity. */
	Location getLocation();

	World getWorld();

	/** @throws IllegalArgumentException for a location without a world */
	boolean teleport(Location location);

	/** Other entities in the same world within x, y, z of this one on each axis. */
	List<Entity> getNearbyEntities(double x, double y, double z);

	int getEntityId();

	EntityType getType();

	void remove();

	String getCustomName();

	void setCustomName(String name);

	boolean isCustomNameVisible();

	void setCustomNameVisible(boolean flag);
}
