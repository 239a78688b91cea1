// Stand-in for Bukkit's CommandExecutor (see stubs/).
package org.bukkit.command;

public interface CommandExecutor {
	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
