// Stand-in for Bukkit's LivingEntity (see stubs/), Damageable folded in.
package org.bukkit.entity;

import java.util.Collection;

import org.bukkit.potion.PotionEffect;

public interface LivingEntity extends Entity {
	/** false, changing nothing, when an effect of that type is already active (as Bukkit without force). */
	boolean addPotionEffect(PotionEffect effect);

	Collection<PotionEffect> getActivePotionEffects();

	double getHealth();

	/** @throws IllegalArgumentException outside 0..max health */
	void setHealth(double health);

	double getMaxHealth();

	void setMaxHealth(double health);
}
