// Stand-in for NMS's EntityLiving (see stubs/): health.
package net.minecraft.server.v1_8_R3;

public class EntityLiving extends Entity {
	/** Stands in for the max health attribute. */
	public float maxHealth = 20;
	private float health = 20;

	public EntityLiving(World world) { super(world); }
	public float getHealth() { return health; }

	/** Clamped to 0..max health. */
	public void setHealth(float health) { this.health = Math.max(0, Math.min(health, maxHealth)); }
	public float getMaxHealth() { return maxHealth; }
}
