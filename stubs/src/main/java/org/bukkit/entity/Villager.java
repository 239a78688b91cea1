// Stand-in for Bukkit's Villager (see stubs/).
package org.bukkit.entity;

public interface Villager extends LivingEntity {
}
