package r;

import com.dallatix.api.MySQL;
import com.dallatix.api.StatsAPI;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class Rewards {

	// LAST: 0 = nothing claimed, 1 = normal reward claimed, 2 = premium reward claimed
	public static void setLastUse(String UUID, int LastUse) {
		// A missing player is created first, and the recursive call then runs the update. A player
		// whose rewards row was deleted (OneLine.reward, hour 0) gets a new one.
		if(StatsAPI.playerExists(UUID)) {
			 MySQL.update("UPDATE rewards SET LAST='" + LastUse + "' WHERE UUID='" + UUID + "'");
			 MySQL.update("INSERT INTO rewards(UUID, LAST) SELECT ?, ? FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM rewards WHERE UUID=?)", UUID, LastUse, UUID);
		} else {
			StatsAPI.createPlayer(UUID);
			 setLastUse(UUID, LastUse);
		}
	}
	
	/**
	 * Returns 0 if the player had no row, because the recursive call's result is dropped. It also
	 * returns 0 if the query throws.
	 */
	public static Integer getLastUse(String UUID) {
		if(StatsAPI.playerExists(UUID)) {
			// Closing the statement closes its result set too.
			try (ResultSet rs = MySQL.query("SELECT * FROM rewards WHERE UUID='" + UUID + "'"); Statement st = rs.getStatement()) {
			rs.next();
			return rs.getInt("LAST");
			} catch (SQLException e) {
			}
		} else {
			StatsAPI.createPlayer(UUID);
			getLastUse(UUID); 	
		}
		return 0;
	}
	
	
}
