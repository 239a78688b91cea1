// Stand-in for Bukkit's CommandSender (see stubs/), Permissible and ServerOperator folded in.
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);

	String getName();

	boolean hasPermission(String name);

	boolean isOp();

	void setOp(boolean value);
}
