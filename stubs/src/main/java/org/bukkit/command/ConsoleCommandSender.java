// Stand-in for Bukkit's ConsoleCommandSender (see stubs/).
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender {
}
