// Stand-in for Bukkit's Sheep (see stubs/).
package org.bukkit.entity;

public interface Sheep extends LivingEntity {
}
