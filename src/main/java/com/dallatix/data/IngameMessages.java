/*
 * Abstract startup and chat duties that EnableMethods implements: messages, command and listener
 * registration, and chat clearing.
 */
package com.dallatix.data;

import org.bukkit.entity.Player;

public abstract class IngameMessages {

	public abstract void sendEnableMessage();
	public abstract void sendNoPermissionMessages(Player player);
	public abstract void registerCommands();
	public abstract void registerListener();
	public abstract void sendClearMessage(Player player);
	
}
