package org.dallatix.listeners;

import com.dallatix.gamehandler.GameJoin;
import com.dallatix.gamehandler.GameLeave;

import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.dallatix.game.OneLine;

public class GameLeaveListener implements Listener {
	
	@EventHandler
	public void onInteract(PlayerInteractEvent event) {
		Player player = event.getPlayer();
		try{
		// Using magma cream ends the game for the user and the opponent, the other player of the
		// user's arena, once each, wherever the opponent stands.
		for(Entity all : GameJoin.getOpponents(player)) {
			if(all instanceof Player) {
				Player player2 = (Player) all;
					if(event.getItem().getType() == Material.MAGMA_CREAM) {
						event.setCancelled(true);
						GameLeave.leaveGame(player);
						GameLeave.leaveGame(player2);
						player2.sendMessage(OneLine.getPrefix()+"§cDas Spiel wurde beendet.");
						player.sendMessage(OneLine.getPrefix()+"§cDas Spiel wurde beendet.");
					}
			}
		}
		}catch(Exception e){
			
		}
	}
}
