// Stand-in for CraftBukkit's CraftLivingEntity (see stubs/): health lives in the NMS handle.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.util.*;

import net.minecraft.server.v1_8_R3.EntityLiving;

import org.bukkit.entity.LivingEntity;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public abstract class CraftLivingEntity extends CraftEntity implements LivingEntity {
	private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();

	protected CraftLivingEntity(EntityLiving entity) { super(entity); }
	@Override public EntityLiving getHandle() { return (EntityLiving) entity; }

	@Override
	public boolean addPotionEffect(PotionEffect effect) {
		if (effects.containsKey(effect.getType()))
			return false;
		effects.put(effect.getType(), effect);
		return true;
	}

	@Override public Collection<PotionEffect> getActivePotionEffects() { return new ArrayList<>(effects.values()); }
	@Override public double getHealth() { return getHandle().getHealth(); }

	@Override
	public void setHealth(double health) {
		if (health < 0 || health > getMaxHealth())
			throw new IllegalArgumentException("Health must be between 0 and " + getMaxHealth());
		// At 0, CraftBukkit also makes a player die; here only the stored health changes.
		getHandle().setHealth((float) health);
	}

	@Override public double getMaxHealth() { return getHandle().getMaxHealth(); }

	@Override
	public void setMaxHealth(double health) {
		if (health <= 0)
			throw new IllegalArgumentException("Max health must be greater than 0");
		getHandle().maxHealth = (float) health;
		if (getHealth() > health)
			setHealth(health);
	}
}
