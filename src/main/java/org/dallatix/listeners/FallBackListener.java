package org.dallatix.listeners;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.dallatix.game.OneLine;

/**
 * Using the slime ball "§cVerlassen" sends the player to the lobby server over the BungeeCord
 * channel.
 */
public class FallBackListener implements Listener {

	/**
	 * config.yml's lobbyServer, set by EnableMethods.loadData.
	 */
	public static String lobbyServer;

	@EventHandler
	public void onInteract(PlayerInteractEvent event) {
		// An empty hand or an item without meta throws; the catch turns that into a no-op, as in
		// the other item handlers.
		try {
			if (event.getItem().getItemMeta().getDisplayName().equals("§cVerlassen")) {
				event.setCancelled(true);
				// BungeeCord's "Connect" message moves the player to the named server.
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				DataOutputStream out = new DataOutputStream(bytes);
				out.writeUTF("Connect");
				out.writeUTF(lobbyServer);
				event.getPlayer().sendPluginMessage(OneLine.getInstance(), "BungeeCord", bytes.toByteArray());
			}
		} catch (Exception e) {}
	}
}
