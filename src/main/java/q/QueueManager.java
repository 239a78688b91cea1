/*
 * Pairs players into matches and starts them one per second. registerClick keeps the first clicker
 * in waitingPlayer, and a different second clicker adds both as a QueueEntry to the shared static
 * list. The constructor's repeating task takes the head of that list every 20 ticks (first run
 * after 20) and passes both players to GameJoin.joinGame. leaveQueue clears the wait slot and the
 * first entry containing the player.
 */
package q;

import com.dallatix.gamehandler.GameJoin;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.dallatix.game.OneLine;

public class QueueManager {

	private static ArrayList<QueueEntry> queue = new ArrayList<QueueEntry>();
	
	// first player of a pair that is still waiting for a partner click
	private static Player waitingPlayer;
	
	public QueueManager() {
		Bukkit.getScheduler().runTaskTimer(OneLine.getInstance(), new Runnable() {
			@Override
			public void run() {
				if(QueueManager.waiting()) {
					QueueEntry e = QueueManager.getTop();
					GameJoin.joinGame(e.getP1(), e.getP2());
				}
			}
		}, 20L, 20L);
	}
	
	public static void enterQueue(Player p1, Player p2) {
		queue.add(new QueueEntry(p1, p2));
	}
	
	public static boolean waiting() {
		if(queue.size() > 0)
			return true;
		return false;
	}
	
	public static QueueEntry getTop() {
		QueueEntry e = queue.get(0);
		queue.remove(e);
		return e;
	}
	
	public static void registerClick(Player player) {
		if(waitingPlayer == null)
			waitingPlayer = player;
		else {
			
			// A second click by the player already waiting cancels their wait instead of pairing
			// them with themselves.
			if(waitingPlayer != null && waitingPlayer.equals(player)) {
				waitingPlayer = null;
				return;
			}
			enterQueue(waitingPlayer, player);
			waitingPlayer = null;
		}
	}
	
	@SuppressWarnings("deprecation")
	public static void leaveQueue(Player player) {
		if(waitingPlayer != null && waitingPlayer.equals(player))
			waitingPlayer = null;
		for(QueueEntry e : queue) {
			if(e.getP1().equals(player) | e.getP2().equals(player)) {
				queue.remove(e);
				// Stopping right after the removal means the for-each iterator never advances over
				// the changed list.
				break;
			}
		}
	}
}
