// Stand-in for Bukkit's Location (see stubs/).
package org.bukkit;

public class Location implements Cloneable {
	private World world;
	private double x, y, z;
	private float yaw, pitch;

	public Location(World world, double x, double y, double z) { this(world, x, y, z, 0, 0); }

	public Location(World world, double x, double y, double z, float yaw, float pitch) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
		this.yaw = yaw;
		this.pitch = pitch;
	}

	public World getWorld() { return world; }
	public void setWorld(World world) { this.world = world; }
	public double getX() { return x; }
	public void setX(double x) { this.x = x; }
	public double getY() { return y; }
	public void setY(double y) { this.y = y; }
	public double getZ() { return z; }
	public void setZ(double z) { this.z = z; }
	public float getYaw() { return yaw; }
	public void setYaw(float yaw) { this.yaw = yaw; }
	public float getPitch() { return pitch; }
	public void setPitch(float pitch) { this.pitch = pitch; }

	/** Moves this location and returns it (not a copy), as Bukkit does. */
	public Location add(double x, double y, double z) {
		this.x += x;
		this.y += y;
		this.z += z;
		return this;
	}

	/**
	 * Location has no equals or hashCode here, so two locations are equal only when they are the
	 * same object; Bukkit's compare world, coordinates, yaw and pitch.
	 */
	@Override public Location clone() { return new Location(world, x, y, z, yaw, pitch); }

	/** "world x,y,z", as the stand-in prints positions. */
	@Override public String toString() { return (world == null ? "null" : world.getName()) + " " + x + "," + y + "," + z; }
}
