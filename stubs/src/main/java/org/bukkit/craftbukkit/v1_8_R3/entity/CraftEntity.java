// Stand-in for CraftBukkit's CraftEntity (see stubs/): position and world live in the NMS handle.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.v1_8_R3.Entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;

import standin.StandInServer;

public abstract class CraftEntity implements org.bukkit.entity.Entity {
	protected final Entity entity;
	/** Stand-in state: counts teleports, so a move can tell whether a handler teleported the player. */
	public int teleports;
	private String customName;
	private boolean customNameVisible;

	protected CraftEntity(Entity entity) { this.entity = entity; }
	public Entity getHandle() { return entity; }

	@Override
	public Location getLocation() {
		return new Location(getWorld(), entity.locX, entity.locY, entity.locZ, entity.yaw, entity.pitch);
	}

	@Override public World getWorld() { return entity.world.getWorld(); }

	@Override
	public boolean teleport(Location location) {
		if (location.getWorld() == null)
			throw new IllegalArgumentException("location.world");
		entity.world = ((CraftWorld) location.getWorld()).getHandle();
		entity.setLocation(location.getX(), location.getY(), location.getZ(), location.getYaw(), location.getPitch());
		teleports++;
		// Always true here, where CraftBukkit returns false for a dead entity or one carrying a
		// passenger.
		return true;
	}

	@Override
	public List<org.bukkit.entity.Entity> getNearbyEntities(double x, double y, double z) {
		List<org.bukkit.entity.Entity> near = new ArrayList<>();
		for (CraftEntity other : StandInServer.get().entities) {
			Entity e = other.entity;
			if (other != this && e.world == entity.world && Math.abs(e.locX - entity.locX) <= x && Math.abs(e.locY - entity.locY) <= y
					&& Math.abs(e.locZ - entity.locZ) <= z)
				near.add(other);
		}
		return near;
	}

	@Override public int getEntityId() { return entity.getId(); }
	@Override public void remove() { StandInServer.get().entities.remove(this); }
	@Override public String getCustomName() { return customName; }
	@Override public void setCustomName(String name) { customName = name; }
	@Override public boolean isCustomNameVisible() { return customNameVisible; }
	@Override public void setCustomNameVisible(boolean flag) { customNameVisible = flag; }
}
