// Stand-in for CraftBukkit's CraftVillager (see stubs/).
package org.bukkit.craftbukkit.v1_8_R3.entity;

import net.minecraft.server.v1_8_R3.EntityLiving;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Villager;

public class CraftVillager extends CraftLivingEntity implements Villager {
	public CraftVillager(EntityLiving entity) { super(entity); }
	@Override public EntityType getType() { return EntityType.VILLAGER; }
}
