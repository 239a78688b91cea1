// Stand-in for CraftBukkit's CraftSheep (see stubs/).
package org.bukkit.craftbukkit.v1_8_R3.entity;

import net.minecraft.server.v1_8_R3.EntityLiving;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.Sheep;

public class CraftSheep extends CraftLivingEntity implements Sheep {
	public CraftSheep(EntityLiving entity) { super(entity); }
	@Override public EntityType getType() { return EntityType.SHEEP; }
}
