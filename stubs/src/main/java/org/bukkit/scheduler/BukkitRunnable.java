// Stand-in for Bukkit's BukkitRunnable (see stubs/).
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

/**
 * Unlike Bukkit's, it has no cancel(); stop a task with the scheduler's cancelTask(getTaskId()).
 */
public abstract class BukkitRunnable implements Runnable {
	private BukkitTask task;


	public synchronized BukkitTask runTaskLater(Plugin plugin, long delay) throws IllegalArgumentException, IllegalStateException {
		checkNotYetScheduled();
		return task = Bukkit.getScheduler().runTaskLater(plugin, this, delay);
	}

	public synchronized BukkitTask runTaskTimer(Plugin plugin, long delay, long period) throws IllegalArgumentException, IllegalStateException {
		checkNotYetScheduled();
		return task = Bukkit.getScheduler().runTaskTimer(plugin, this, delay, period);
	}

	public synchronized int getTaskId() throws IllegalStateException {
		if (task == null)
			throw new IllegalStateException("Not scheduled yet");
		return task.getTaskId();
	}

	private void checkNotYetScheduled() {
		if (task != null)
			throw new IllegalStateException("Already scheduled as " + task.getTaskId());
	}
}
