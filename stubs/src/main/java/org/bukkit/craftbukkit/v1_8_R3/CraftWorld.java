// Stand-in for CraftBukkit's CraftWorld (see stubs/): a named world with a spawn, a time and a block store
// (air wherever nothing was set). It spawns villagers and sheep.
package org.bukkit.craftbukkit.v1_8_R3;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.v1_8_R3.EntityLiving;
import net.minecraft.server.v1_8_R3.WorldServer;

import org.bukkit.*;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_8_R3.block.CraftBlock;
import org.bukkit.craftbukkit.v1_8_R3.entity.*;
import org.bukkit.entity.*;
import org.bukkit.event.entity.CreatureSpawnEvent;

import standin.StandInServer;

public class CraftWorld implements World {
	private final String name;
	private final WorldServer handle = new WorldServer(this);
	private final Map<String, Material> blocks = new HashMap<>();
	private long time;

	public CraftWorld(String name) { this.name = name; }
	public WorldServer getHandle() { return handle; }
	@Override public String getName() { return name; }
	@Override public Location getSpawnLocation() { return new Location(this, 0.5, 100, 0.5); }
	@Override public long getTime() { return time; }
	@Override public void setTime(long time) { this.time = time; }

	/** Accepted and ignored: the stand-in never spawns creatures by itself. */
	@Override
	public void setMonsterSpawnLimit(int limit) {
	}

	/** Accepted and ignored: the stand-in never spawns creatures by itself. */
	@Override
	public void setAnimalSpawnLimit(int limit) {
	}

	@Override public Block getBlockAt(int x, int y, int z) { return new CraftBlock(this, x, y, z); }

	/** The stored type of a block, AIR by default (for CraftBlock). */
	public Material getType(int x, int y, int z) { return blocks.getOrDefault(x + "," + y + "," + z, Material.AIR); }
	public void setType(int x, int y, int z, Material type) { blocks.put(x + "," + y + "," + z, type); }

	/** Villagers and sheep only; fires CreatureSpawnEvent (CUSTOM), and a cancelled one leaves the world empty. */
	@Override
	public <T extends Entity> T spawn(Location location, Class<T> type) throws IllegalArgumentException {
		EntityLiving handle = new EntityLiving(this.handle);
		handle.setLocation(location.getX(), location.getY(), location.getZ(), location.getYaw(), location.getPitch());
		CraftLivingEntity entity;
		if (type == Villager.class)
			entity = new CraftVillager(handle);
		else if (type == Sheep.class) {
			handle.maxHealth = 8;
			handle.setHealth(8);
			entity = new CraftSheep(handle);
		} else
			throw new IllegalArgumentException("Cannot spawn an entity for " + type.getName());
		CreatureSpawnEvent event = new CreatureSpawnEvent(entity, CreatureSpawnEvent.SpawnReason.CUSTOM);
		Bukkit.getPluginManager().callEvent(event);
		if (!event.isCancelled())
			StandInServer.get().entities.add(entity);
		return type.cast(entity);
	}
}
