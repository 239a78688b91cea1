// Stand-in for Bukkit's BukkitTask (see stubs/).
package org.bukkit.scheduler;

public interface BukkitTask {
	int getTaskId();
}
