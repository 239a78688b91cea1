// Stand-in server: Bukkit's scheduler on a tick counter that only the console's "wait" advances. Tasks run on
// the console thread. As in CraftBukkit, a task due at tick now+delay runs when the counter reaches it (delay 0
// at the next tick), due tasks in order of due tick then id.
package standin;

import java.util.*;
import java.util.stream.Collectors;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

final class StandInScheduler implements BukkitScheduler {
	private final List<Task> tasks = new ArrayList<>();
	private int nextId = 1;
	private long now;

	private final class Task implements BukkitTask {
		final int id = nextId++;
		final Plugin owner;
		final Runnable runnable;
		final long period;
		long due;

		Task(Plugin owner, Runnable runnable, long delay, long period) {
			if (owner == null || runnable == null)
				throw new IllegalArgumentException("Plugin and task cannot be null");
			this.owner = owner;
			this.runnable = runnable;
			this.period = period;
			due = now + Math.max(0, delay);
			tasks.add(this);
		}

		@Override public int getTaskId() { return id; }
	}

	/** Advances one tick and runs what is due. */
	void tick() {
		now++;
		List<Task> due = tasks.stream().filter(t -> t.due <= now).sorted(Comparator.<Task>comparingLong(t -> t.due).thenComparingInt(t -> t.id))
				.collect(Collectors.toList());
		for (Task task : due) {
			if (!tasks.contains(task))
				continue;
			if (task.period > 0)
				task.due = now + task.period;
			else
				tasks.remove(task);
			try {
				task.runnable.run();
			} catch (Throwable e) {
				Out.println("Task #" + task.id + " for " + task.owner.getName() + " generated an exception: " + e);
			}
		}
	}

	void cancelTasks(Plugin plugin) { tasks.removeIf(t -> t.owner == plugin); }

	@Override
	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		return new Task(plugin, task, delay, 0).id;
	}

	@Override
	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		return new Task(plugin, task, delay, Math.max(1, period)).id;
	}

	@Override public void cancelTask(int taskId) { tasks.removeIf(t -> t.id == taskId); }

	@Override
	public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
		return new Task(plugin, task, delay, 0);
	}

	@Override
	public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
		return new Task(plugin, task, delay, Math.max(1, period));
	}
}
