// Stand-in for Bukkit's CommandException (see stubs/): wraps what a command's executor threw.
package org.bukkit.command;

public class CommandException extends RuntimeException {
	public CommandException(String message, Throwable cause) { super(message, cause); }
}
