// Stand-in for Bukkit's World (see stubs/).
package org.bukkit;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;

public interface World {
	String getName();

	Location getSpawnLocation();

	long getTime();

	void setTime(long time);

	void setMonsterSpawnLimit(int limit);

	void setAnimalSpawnLimit(int limit);

	Block getBlockAt(int x, int y, int z);

	<T extends Entity> T spawn(Location location, Class<T> type) throws IllegalArgumentException;
}
