// Stand-in for Bukkit's PluginCommand (see stubs/): a plugin.yml command and its executor.
package org.bukkit.command;

import org.bukkit.plugin.Plugin;

public final class PluginCommand extends Command {
	private final Plugin owner;
	private final String usage;
	private CommandExecutor executor;

	/** usage as plugin.yml gives it, null when absent. */
	public PluginCommand(String name, Plugin owner, String usage) {
		super(name);
		this.owner = owner;
		this.usage = usage;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	/** As Bukkit: runs the executor, wrapping what it throws in a CommandException; on false the sender gets the
	 * usage, if plugin.yml has one. */
	@Override
	public boolean execute(CommandSender sender, String commandLabel, String[] args) {
		boolean success;
		try {
			success = executor != null && executor.onCommand(sender, this, commandLabel, args);
		} catch (Throwable ex) {
			throw new CommandException("Unhandled exception executing command '" + commandLabel + "' in plugin " + owner.getName(), ex);
		}
		if (!success && usage != null)
			sender.sendMessage(usage.replace("<command>", commandLabel));
		return success;
	}
}
