/*
 * Tracks each player's game state and one open request per requester in two static maps. Players
 * absent from the state map count as NONE; setGame sends a player to the lobby before marking them
 * INGAME and teleporting them to a world's spawn.
 */
package e;

import com.dallatix.api.LocationAPI;

import java.util.HashMap;

import org.bukkit.World;
import org.bukkit.entity.Player;
import org.dallatix.enums.GameState;

public class EPlayerManager {

	public static HashMap<Player, GameState> players = new HashMap<Player, GameState>();
	
	public static HashMap<Player, Player> requests = new HashMap<Player, Player>();
	
	public static void revokeRequest (Player p) {
		if (requests.containsKey(p)) {
			requests.remove(p);
		}
	}
	
	public static void setRequested (Player requester, Player requested) {
		revokeRequest(requester);
		requests.put(requester, requested);
	}
	
	public static boolean hasRequested (Player who, Player whom) {
		if (requests.containsKey(who) && requests.get(who).equals(whom)) return true;
		return false;
	}
	
	public static GameState getStatus (Player p) {
		if (players.containsKey(p)) return players.get(p);
		else return GameState.NONE;
	}
	
	public static void setStatus (Player p, GameState status) {
		if (players.containsKey(p)) players.remove(p);
		players.put(p, status);
	}
	
	public static void endGame (Player player) {
		LocationAPI.teleportLoc("Lobby", player);
		setStatus(player, GameState.NONE);
	}
	
	public static void setGame (Player p, World g) {
		// endGame teleports to the lobby and stores NONE, which the put below then overwrites with
		// INGAME.
		endGame(p);
		players.put(p, GameState.INGAME);
		p.teleport(g.getSpawnLocation());
	}
}
