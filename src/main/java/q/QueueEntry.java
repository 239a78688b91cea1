/*
 * Holds the two players of one queued match; QueueManager creates it and later hands both players
 * to GameJoin.
 */
package q;

import org.bukkit.entity.Player;

public class QueueEntry {

	private Player player1;
	private Player player2;
	public QueueEntry(Player p1, Player p2) {
		player1 = p1;
		player2 = p2;
	}
	
	public Player getP1() {
		return player1;
	}
	
	public Player getP2() {
		return player2;
	}
}
