// Stand-in for Bukkit's Player (see stubs/).
package org.bukkit.entity;

import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;
import org.bukkit.scoreboard.Scoreboard;

public interface Player extends HumanEntity, CommandSender, OfflinePlayer {
	@Override
	String getName();

	String getDisplayName();

	boolean performCommand(String command);

	void hidePlayer(Player player);

	void showPlayer(Player player);

	boolean canSee(Player player);

	Scoreboard getScoreboard();

	void setScoreboard(Scoreboard scoreboard);

	void playSound(Location location, Sound sound, float volume, float pitch);

	void sendPluginMessage(Plugin source, String channel, byte[] message);

	int getFoodLevel();

	void setFoodLevel(int value);

	Spigot spigot();

	class Spigot {
		/** Respawns a dead player. */
		public void respawn() { throw new UnsupportedOperationException("Not supported yet."); }
	}
}
