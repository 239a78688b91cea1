package com.dallatix.commands;

import com.dallatix.utils.ItemStacks;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Gives the sender the Challenger sword back in slot 0, where the lobby hotbar keeps it.
 */
public class ClickerCommand implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (sender instanceof Player) {
			((Player) sender).getInventory().setItem(0, ItemStacks.challenger);
		}
		return false;
	}
}
