/*
 * Keeps per-player statistics and settings as columns of one row per UUID in the oneline table,
 * reached through static calls on MySQL.getResult, MySQL.query and MySQL.update with SQL text
 * built by string concatenation. Apart from playerExists and createPlayer, each method first calls
 * playerExists; when the row is missing it calls createPlayer and then calls itself again, which
 * now finds the row. Counter groups (kills, in-game kills and deaths, requests, deaths, wins,
 * total games, level) have get, set, add and remove, where add and remove read through the getter
 * and write the new total through the setter. Flag groups write a fixed '1' or '0' into one column
 * and read it back with a getter.
 */
package com.dallatix.api;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Holds no fields, so all state lives in the database and every call pays for the playerExists
 * query plus its own query or update.
 */
public class StatsAPI {

	
	// ====================================>
	//		Player Stats Creator
	// ====================================>
	
	public static boolean playerExists(String uuid) {
		// A player counts as present only if a oneline row matches and its UUID column is
		// non-null. An SQLException is printed and reported as absent.
		// Closing the statement closes its result set too.
		try (ResultSet rs = MySQL.getResult("SELECT * FROM oneline WHERE UUID='" + uuid + "'"); Statement st = rs.getStatement()) {
			if(rs.next()) {
				if(rs.getString("UUID") != null) {
					return true;
				}
			} else {
				return false;
			}
		} catch (SQLException e) {
			e.printStackTrace();
			}
		return false;
	}
	
	/**
	 * Guarded by playerExists, so a second call for a stored UUID writes nothing; the check looks
	 * only at oneline, so the rewards insert also runs whenever oneline lacks the row.
	 */
	public static void createPlayer(String uuid) {
		if(!(playerExists(uuid))) {
			// The rewards row is written first, starting with LAST 0.
			MySQL.update("INSERT INTO rewards(UUID, LAST) VALUES ('" + uuid + "', '0')");
			// Defaults in column order: every counter and flag is 0 except LEVEL 250 and SOUNDS 1,
			// so a new player has TEAM 0, the value teamRed writes, and SOUNDS 1, the value
			// soundsActivated writes.
			MySQL.update("INSERT INTO oneline (UUID, ANTIREDUCE, INGAMEDEATHS, INGAMEKILLS, KILLS, REQUESTS, DEATHS, WINS, TOTALGAMES, STATS, TEAM, LEVEL, SOUNDS, REDSAND, FBLOCKS, TBLOCKS, RUSE, FUSE, TUSE) VALUES ('" + uuid + "', '0', '0', '0', '0', '0', '0', '0', '0', '0', '0', '250', '1', '0', '0', '0', '0', '0', '0');");
		}
	}
	
		// ====================================>
		//				Kills
		// ====================================>
	
	public static final Integer getKills(String uuid) {
		// Stays 0 when the query throws, since the exception is only printed.
		Integer i = 0;
		if(playerExists(uuid)) {
			try {
				ResultSet rs = MySQL.getResult("SELECT * FROM oneline WHERE UUID='" + uuid + "'");
				if(rs.next()) {
					Integer.valueOf(rs.getInt("KILLS"));
				}
				i = rs.getInt("KILLS");
			} catch (SQLException e) {
				e.printStackTrace();
			}
		} else {
			// A missing UUID first gets its default rows, with KILLS 0, before the call repeats.
			createPlayer(uuid);
			getKills(uuid);
		}
		return i;
	}
	
	/**
	 * The number is sent inside quotes as text and MySQL stores it in the column's type;
	 * setKills(uuid, 8) sends UPDATE oneline SET KILLS='8' for that UUID.
	 */
	public static void setKills(String uuid, Integer kills) {
		if(playerExists(uuid)) {
			MySQL.update("UPDATE oneline SET KILLS='" + kills + "' WHERE UUID='" + uuid + "'");
		} else {
			// After createPlayer the repeated call finds the row and takes the update branch.
			createPlayer(uuid);
			setKills(uuid, kills);
		}
	}
	
	/**
	 * Read-then-write through getKills and setKills: with KILLS 8, removeKills(uuid, 3) reads 8
	 * and writes 5; no lower bound is applied, so removing 10 from 5 writes -5.
	 */
	public static void removeKills(String uuid, Integer kills) {
		if(playerExists(uuid)) {
			setKills(uuid, getKills(uuid)-kills);
		} else {
			createPlayer(uuid);
			removeKills(uuid, kills);
		}
	}
	
	/**
	 * With KILLS 5, addKills(uuid, 3) reads 5 and writes 8; a null kills argument throws
	 * NullPointerException when unboxed for the sum.
	 */
	public static void addKills(String uuid, Integer kills) {
		if(playerExists(uuid)) {
			setKills(uuid, getKills(uuid)+kills);
		} else {
			createPlayer(uuid);
			addKills(uuid, kills);
		}
	}
	
		// ====================================>
		//			Ingame Kills
		// ====================================>
	
	public static final Integer getIngameKills(String uuid) {
		// Stays 0 when the query throws; only INGAMEKILLS is read, never KILLS.
		Integer i = 0;
		if(playerExists(uuid)) {
			try {
				ResultSet rs = MySQL.getResult("SELECT * FROM oneline WHERE UUID='" + uuid + "'");
				if(rs.next()) {
					Integer.valueOf(rs.getInt("INGAMEKILLS"));
				}
				i = rs.getInt("INGAMEKILLS");
			} catch (SQLException e) {
				e.printStackTrace();
			}
		} else {
			createPlayer(uuid);
			getIngameKills(uuid);
		}
		return i;
	}
	
	/**
	 * INGAMEKILLS is a separate column from KILLS, so this setter and setKills never change each
	 * other's value.
	 */
	public static void setIngameKills(String uuid, Integer ingameKills) {
		if(playerExists(uuid)) {
			MySQL.update("UPDATE oneline SET INGAMEKILLS='" + ingameKills + "' WHERE UUID='" + uuid + "'");
		} else {
			createPlayer(uuid);
			setIngameKills(uuid, ingameKills);
		}
	}
	
	public static void removeIngameKills(String uuid, Integer ingameKills) {
		if(playerExists(uuid)) {
			// Same read-then-write as removeKills, on INGAMEKILLS only: 4 minus 1 writes 3.
			setIngameKills(uuid, getIngameKills(uuid)-ingameKills);
		} else {
			createPlayer(uuid);
			removeIngameKills(uuid, ingameKills);
		}
	}
	
	public static void addIngameKills(String uuid, Integer ingameKills) {
		if(playerExists(uuid)) {
			// With INGAMEKILLS 2, addIngameKills(uuid, 1) reads 2 and writes 3.
			setIngameKills(uuid, getIngameKills(uuid)+ingameKills);
		} else {
			createPlayer(uuid);
			addIngameKills(uuid, ingameKills);
		}
	}
	
		// ====================================>
		//			Ingame Deaths
		// ====================================>
	
	public static final Integer getIngameDeaths(String uuid) {
		// Stays 0 when the query throws; reads INGAMEDEATHS, kept apart from DEATHS.
		Integer i = 0;
		if(playerExists(uuid)) {
			try {
				ResultSet rs = MySQL.getResult("SELECT * FROM oneline WHERE UUID='" + uuid + "'");
				if(rs.next()) {
					Integer.valueOf(rs.getInt("INGAMEDEATHS"));
				}
				i = rs.getInt("INGAMEDEATHS");
			} catch (SQLException e) {
				e.printStackTrace();
			}
		} else {
			createPlayer(uuid);
			getIngameDeaths(uuid);
		}
		return i;
	}
	
	public static void setIngameDeaths(String uuid, Integer ingameDeaths) {
		if(playerExists(uuid)) {
			// Writes only INGAMEDEATHS, leaving DEATHS as it was.
			MySQL.update("UPDATE oneline SET INGAMEDEATHS='" + ingameDeaths + "' WHERE UUID='" + uuid + "'");
		} else {
			createPlayer(uuid);
			setIngameDeaths(uuid, ingameDeaths);
		}
	}
	
	public static void removeIngameDeaths(String uuid, Integer ingameDeaths) {
		if(playerExists(uuid)) {
			// Reads through getIngameDeaths, subtracts, and writes through setIngameDeaths, with
			// no floor at zero.
			setIngameDeaths(uuid, getIngameDeaths(uuid)-ingameDeaths);
		} else {
			createPlayer(uuid);
			removeIngameDeaths(uuid, ingameDeaths);
		}
	}
	
	public static void addIngameDeaths(String uuid, Integer ingameDeaths) {
		if(playerExists(uuid)) {
			// With INGAMEDEATHS 6, addIngameDeaths(uuid, 2) writes 8.
			setIngameDeaths(uuid, getIngameDeaths(uuid)+ingameDeaths);
		} else {
			createPlayer(uuid);
			addIngameDeaths(uuid, ingameDeaths);
		}
	}
	
		// ====================================>
		//				Requests
		// ====================================>
	
	public static final Integer getRequests(String uuid) {
		// Stays 0 when the query throws; a new row starts with REQUESTS 0.
		Integer i = 0;
		if(playerExists(uuid)) {
			try {
				ResultSet rs = MySQL.getResult("SELECT * FROM oneline WHERE UUID='" + uuid + "'");
				if(rs.next()) {
					Integer.valueOf(rs.getInt("REQUESTS"));
				}
				i = rs.getInt("REQUESTS");
			} catch (SQLException e) {
				e.printStackTrace();
			}
		} else {
			createPlayer(uuid);
			getRequests(uuid);
		}
		return i;
	}
	
	public static void setRequests(String uuid, Integer req) {
		if(playerExists(uuid)) {
			// The request count is written as quoted text like the other counters.
			MySQL.update("UPDATE oneline SET REQUESTS='" + req + "' WHERE UUID='" + uuid + "'");
		} else {
			createPlayer(uuid);
			setRequests(uuid, req);
		}
	}
	
	public static void removeRequests(String uuid, Integer req) {
		if(playerExists(uuid)) {
			// With REQUESTS 3, removeRequests(uuid, 1) reads 3 and writes 2.
			setRequests(uuid, getRequests(uuid)-req);
		} else {
			createPlayer(uuid);
			removeRequests(uuid, req);
		}
	}
	
	public static void addRequests(String uuid, Integer req) {
		if(playerExists(uuid)) {
			// With REQUESTS 0, addRequests(uuid, 1) writes 1.
			setRequests(uuid, getRequests(uuid)+req);
		} else {
			createPlayer(uuid);
			addRequests(uuid, req);
		}
	}
	
		// ====================================>
		//				Deaths
		// ====================================>
	
	public static void setDeaths(String uuid, Integer deaths) {
		if(playerExists(uuid)) {
			// Writes DEATHS only; INGAMEDEATHS has its own setter.
			MySQL.update("UPDATE oneline SET DEATHS='" + deaths + "' WHERE UUID='" + uuid + "'");
		} else {
			createPlayer(uuid);
			setDeaths(uuid, deaths);
		}
	}
	
	public static void addDeaths(String uuid, Integer deaths) {
		if(playerExists(uuid)) {
			// getDeaths is declared further down; static methods can be called regardless of their
			// order in the class.
			setDeaths(uuid, getDeaths(uuid)+deaths);
		} else {
			createPlayer(uuid);
			addDeaths(uuid, deaths);
		}
	}
	
	public static void removeDeaths(String uuid, Integer deaths) {
		if(playerExists(uuid)) {
			// With DEATHS 7, removeDeaths(uuid, 2) reads 7 and writes 5; no floor at zero.
			setDeaths(uuid, getDeaths(uuid)-deaths);
		} else {
			createPlayer(uuid);
			removeDeaths(uuid, deaths);
		}
	}
	
	public static final Integer getDeaths(String uuid) {
		// Stays 0 when the query throws.
		Integer i = 0;
		if(playerExists(uuid)) {
			try {
				ResultSet rs = MySQL.getResult("SELECT * FROM oneline WHERE UUID='" + uuid + "'");
				if(rs.next()) {
					Integer.valueOf(rs.getInt("DEATHS"));
				}
				i = rs.getInt("DEATHS");
			} catch (SQLException e) {
				e.printStackTrace();
			}
		} else {
			createPlayer(uuid);
			getDeaths(uuid);
		}
		return i;
	}
	
		// ====================================>
		//				Wins
		// ====================================>
	
	public static void addWins(String uuid, Integer wins) {
		if(playerExists(uuid)) {
			// With WINS 4, addWins(uuid, 1) reads 4 through getWins and writes 5 through setWins.
			setWins(uuid, getWins(uuid)+wins);
		} else {
			createPlayer(uuid);
			addWins(uuid, wins);
		}
	}
	
	public static void setWins(String uuid, Integer wins) {
		if(playerExists(uuid)) {
			// Writes WINS as quoted text, overwriting the stored total.
			MySQL.update("UPDATE oneline SET WINS='" + wins + "' WHERE UUID='" + uuid + "'");
		} else {
			createPlayer(uuid);
			setWins(uuid, wins);
		}
	}
	
	public static final Integer getWins(String uuid) {
		// Stays 0 when the query throws.
		Integer i = 0;
		if(playerExists(uuid)) {
			try {
				ResultSet rs = MySQL.getResult("SELECT * FROM oneline WHERE UUID='" + uuid + "'");
				if(rs.next()) {
					Integer.valueOf(rs.getInt("WINS"));
				}
				i = rs.getInt("WINS");
			} catch (SQLException e) {
				e.printStackTrace();
			}
		} else {
			createPlayer(uuid);
			getWins(uuid);
		}
		return i;
	}
	
	public static void removeWins(String uuid, Integer wins) {
		if(playerExists(uuid)) {
			// Subtracts from the stored WINS with no floor, so removing 3 from 1 writes -2.
			setWins(uuid, getWins(uuid)-wins);
		} else {
			createPlayer(uuid);
			removeWins(uuid, wins);
		}
	}
	
		// ====================================>
		//		Total Games
		// ====================================>
	
	public static void addTotalGames(String uuid, Integer totalgames) {
		if(playerExists(uuid)) {
			// With TOTALGAMES 12, addTotalGames(uuid, 1) reads 12 and writes 13.
			setTotalGames(uuid, getTotalGames(uuid)+totalgames);
		} else {
			createPlayer(uuid);
			addTotalGames(uuid, totalgames);
		}
	}
	
	public static void setTotalGames(String uuid, Integer totalgames) {
		if(playerExists(uuid)) {
			// Overwrites TOTALGAMES with the given value.
			MySQL.update("UPDATE oneline SET TOTALGAMES='" + totalgames + "' WHERE UUID='" + uuid + "'");
		} else {
			createPlayer(uuid);
			setTotalGames(uuid, totalgames);
		}
	}
	
	public static final Integer getTotalGames(String uuid) {
		// Stays 0 when the query throws.
		Integer i = 0;
		if(playerExists(uuid)) {
			try {
				ResultSet rs = MySQL.getResult("SELECT * FROM oneline WHERE UUID='" + uuid + "'");
				if(rs.next()) {
					Integer.valueOf(rs.getInt("TOTALGAMES"));
				}
				i = rs.getInt("TOTALGAMES");
			} catch (SQLException e) {
				e.printStackTrace();
			}
		} else {
			createPlayer(uuid);
			getTotalGames(uuid);
		}
		return i;
	}
	
	public static void removeTotalGames(String uuid, Integer totalgames) {
		if(playerExists(uuid)) {
			// With TOTALGAMES 13, removeTotalGames(uuid, 1) writes 12.
			setTotalGames(uuid, getTotalGames(uuid)-totalgames);
		} else {
			createPlayer(uuid);
			removeTotalGames(uuid, totalgames);
		}
	}
	
		// ====================================>
		//		Level
		// ====================================>
	
	public static void addLevel(String uuid, Integer level) {
		if(playerExists(uuid)) {
			// For a UUID with no row, createPlayer sets LEVEL 250 and the repeated call reads 250,
			// so addLevel(uuid, 10) writes 260.
			setLevel(uuid, getLevel(uuid)+level);
		} else {
			createPlayer(uuid);
			addLevel(uuid, level);
		}
	}
	
	public static void setLevel(String uuid, Integer level) {
		if(playerExists(uuid)) {
			// Overwrites LEVEL; nothing here limits the value to a range.
			MySQL.update("UPDATE oneline SET LEVEL='" + level + "' WHERE UUID='" + uuid + "'");
		} else {
			createPlayer(uuid);
			setLevel(uuid, level);
		}
	}
	
	public static final Integer getLevel(String uuid) {
		// The result stays 0 when the query throws. A UUID without a row reads the row created
		// for it, LEVEL 250.
		Integer i = 0;
		if(playerExists(uuid)) {
			try {
				ResultSet rs = MySQL.getResult("SELECT * FROM oneline WHERE UUID='" + uuid + "'");
				if(rs.next()) {
					Integer.valueOf(rs.getInt("LEVEL"));
				}
				i = rs.getInt("LEVEL");
			} catch (SQLException e) {
				e.printStackTrace();
			}
		} else {
			createPlayer(uuid);
			i = getLevel(uuid);
		}
		return i;
	}
	
	public static void removeLevel(String uuid, Integer level) {
		if(playerExists(uuid)) {
			// Subtracts with no floor, so removeLevel(uuid, 300) on a level of 250 writes -50.
			setLevel(uuid, getLevel(uuid)-level);
		} else {
			createPlayer(uuid);
			removeLevel(uuid, level);
		}
	}
	
		// ====================================>
		//				Stats
		// ====================================>
	
	public static void statsActivated(String UUID) {
		if(playerExists(UUID)) {
			// STATS stays 0 from creation until this writes 1.
			MySQL.update("UPDATE oneline SET STATS='1' WHERE UUID='" + UUID + "'");
		} else {
			createPlayer(UUID);
			statsActivated(UUID);
		}
	}
	
	public static void statsDeactivated(String UUID) {
		if(playerExists(UUID)) {
			// Writes the same 0 that createPlayer uses as the default.
			MySQL.update("UPDATE oneline SET STATS='0' WHERE UUID='" + UUID + "'");
		} else {
			createPlayer(UUID);
			statsDeactivated(UUID);
		}
	}
	
	/**
	 * Unlike the counter getters, this reads through MySQL.query and catches SQLException without
	 * printing it, returning 0, the same value as a stored STATS of 0.
	 */
	public static Integer getStats(String UUID) {
		if(playerExists(UUID)) {
			try {
				ResultSet rs = MySQL.query("SELECT * FROM oneline WHERE UUID='" + UUID + "'");
				if(rs.next()) {
					Integer.valueOf(rs.getInt("STATS"));
				}
				return rs.getInt("STATS");
			} catch (SQLException e) {
			}
		} else {
			// A new UUID reaches the final return 0, which matches its STATS default.
			createPlayer(UUID);
			getStats(UUID);
		}
		return 0;
	}
	
		// ====================================>
		//				AntiReduce
		// ====================================>
	
	public static void reduceActivated(String UUID) {
		if(playerExists(UUID)) {
			// ANTIREDUCE is 0 on creation and becomes 1 here.
			MySQL.update("UPDATE oneline SET ANTIREDUCE='1' WHERE UUID='" + UUID + "'");
		} else {
			createPlayer(UUID);
			reduceActivated(UUID);
		}
	}
	
	public static void reduceDeactivated(String UUID) {
		if(playerExists(UUID)) {
			// Writes the creation default 0 back.
			MySQL.update("UPDATE oneline SET ANTIREDUCE='0' WHERE UUID='" + UUID + "'");
		} else {
			createPlayer(UUID);
			reduceDeactivated(UUID);
		}
	}
	
	/**
	 * A caught SQLException is not printed and gives 0, the same as a stored ANTIREDUCE of 0.
	 */
	public static Integer getReduce(String UUID) {
		if(playerExists(UUID)) {
			try {
				ResultSet rs = MySQL.query("SELECT * FROM oneline WHERE UUID='" + UUID + "'");
				if(rs.next()) {
					Integer.valueOf(rs.getInt("ANTIREDUCE"));
				}
				return rs.getInt("ANTIREDUCE");
			} catch (SQLException e) {
			}
		} else {
			// A new UUID reaches the final return 0, matching its ANTIREDUCE default.
			createPlayer(UUID);
			getReduce(UUID);
		}
		return 0;
	}
	
		// ====================================>
		//				SoundEvent
		// ====================================>
	
	public static void soundsActivated(String UUID) {
		if(playerExists(UUID)) {
			// Writes 1, the value createPlayer already gives a new row.
			MySQL.update("UPDATE oneline SET SOUNDS='1' WHERE UUID='" + UUID + "'");
		} else {
			createPlayer(UUID);
			soundsActivated(UUID);
		}
	}
	
	public static void soundsDeactivated(String UUID) {
		if(playerExists(UUID)) {
			// Writes 0; no other code here changes SOUNDS.
			MySQL.update("UPDATE oneline SET SOUNDS='0' WHERE UUID='" + UUID + "'");
		} else {
			createPlayer(UUID);
			soundsDeactivated(UUID);
		}
	}
	
	/**
	 * A caught SQLException is not printed and gives 0, the same value soundsDeactivated writes.
	 */
	public static Integer getSounds(String UUID) {
		if(playerExists(UUID)) {
			try {
				ResultSet rs = MySQL.query("SELECT * FROM oneline WHERE UUID='" + UUID + "'");
				if(rs.next()) {
					Integer.valueOf(rs.getInt("SOUNDS"));
				}
				return rs.getInt("SOUNDS");
			} catch (SQLException e) {
			}
		} else {
			createPlayer(UUID);
			// This getter returns the repeated call's result, so a fresh row reads SOUNDS 1 from
			// its defaults.
			return getSounds(UUID);
		}
		return 0;
	}
	
		// ====================================>
		//				Team
		// ====================================>
	
	public static void teamBlue(String UUID) {
		if(playerExists(UUID)) {
			// TEAM 1 is written by this method only.
			MySQL.update("UPDATE oneline SET TEAM='1' WHERE UUID='" + UUID + "'");
		} else {
			createPlayer(UUID);
			teamBlue(UUID);
		}
	}
	
	public static void teamRed(String UUID) {
		if(playerExists(UUID)) {
			// TEAM 0 is also the creation default, so a new player reads the same value this
			// writes.
			MySQL.update("UPDATE oneline SET TEAM='0' WHERE UUID='" + UUID + "'");
		} else {
			createPlayer(UUID);
			teamRed(UUID);
		}
	}
	
	/**
	 * Returns the stored TEAM, 1 after teamBlue and 0 after teamRed or on a new row, but null
	 * after a printed SQLException, so unboxing the result to int would throw.
	 */
	public static Integer getTeam(String UUID) {
		if(playerExists(UUID)) {
			try {
				ResultSet rs = MySQL.query("SELECT * FROM oneline WHERE UUID='" + UUID + "'");
				if(rs.next()) {
					// The first matching row's value is returned at once.
					return rs.getInt("TEAM");
				}
				return rs.getInt("TEAM");
			} catch (SQLException e) {
				e.printStackTrace();
				return null;
			}
		} else {
			// A new UUID reaches the final return 0, matching its TEAM default.
			createPlayer(UUID);
			getTeam(UUID);
		}
		return 0;
	}
	
		// ====================================>
		//				RedSand
		// ====================================>
	
	public static void redsandYesBuy(String UUID) {
		if(playerExists(UUID)) {
			// REDSAND moves from its creation default 0 to 1.
			MySQL.update("UPDATE oneline SET REDSAND='1' WHERE UUID='" + UUID + "'");
		} else {
			createPlayer(UUID);
			redsandYesBuy(UUID);
		}
	}
	
	public static void redsandNoBuy(String UUID) {
		if(playerExists(UUID)) {
			// Writes the creation default 0.
			MySQL.update("UPDATE oneline SET REDSAND='0' WHERE UUID='" + UUID + "'");
		} else {
			createPlayer(UUID);
			redsandNoBuy(UUID);
		}
	}
	
	/**
	 * Returns REDSAND as stored, or null after a printed SQLException, so callers comparing with
	 * an int must handle null.
	 */
	public static Integer getRedsandBuy(String UUID) {
		if(playerExists(UUID)) {
			try {
				ResultSet rs = MySQL.query("SELECT * FROM oneline WHERE UUID='" + UUID + "'");
				if(rs.next()) {
					return rs.getInt("REDSAND");
				}
				return rs.getInt("REDSAND");
			} catch (SQLException e) {
				e.printStackTrace();
				return null;
			}
		} else {
			createPlayer(UUID);
			getRedsandBuy(UUID);
		}
		return 0;
	}
	
		// ====================================>
		//				FiveBlocks
		// ====================================>
	
	public static void fBlocksYesBuy(String UUID) {
		// FBLOCKS moves from its creation default 0 to 1.
		if(playerExists(UUID)) {
			MySQL.update("UPDATE oneline SET FBLOCKS='1' WHERE UUID='" + UUID + "'");
		} else {
			createPlayer(UUID);
			fBlocksYesBuy(UUID);
		}
	}
	
	public static void fBlocksNoBuy(String UUID) {
		// Writes the creation default 0.
		if(playerExists(UUID)) {
			MySQL.update("UPDATE oneline SET FBLOCKS='0' WHERE UUID='" + UUID + "'");
		} else {
			createPlayer(UUID);
			fBlocksNoBuy(UUID);
		}
	}
	
	/**
	 * Returns FBLOCKS as stored, or null after a printed SQLException; a new UUID reaches the
	 * final return 0.
	 */
	public static Integer getFBlocksBuy(String UUID) {
		if(playerExists(UUID)) {
			try {
				ResultSet rs = MySQL.query("SELECT * FROM oneline WHERE UUID='" + UUID + "'");
				if(rs.next()) {
					return rs.getInt("FBLOCKS");
				}
				return rs.getInt("FBLOCKS");
			} catch (SQLException e) {
				e.printStackTrace();
				return null;
			}
		} else {
			createPlayer(UUID);
			getFBlocksBuy(UUID);
		}
		return 0;
	}
	
		// ====================================>
		//				TwentyBlocks
		// ====================================>
	
	public static void tBlocksYesBuy(String UUID) {
		if(playerExists(UUID)) {
			// TBLOCKS moves from its creation default 0 to 1.
			MySQL.update("UPDATE oneline SET TBLOCKS='1' WHERE UUID='" + UUID + "'");
		} else {
			createPlayer(UUID);
			tBlocksYesBuy(UUID);
		}
	}
	
	public static void tBlocksNoBuy(String UUID) {
		if(playerExists(UUID)) {
			// Writes the creation default 0.
			MySQL.update("UPDATE oneline SET TBLOCKS='0' WHERE UUID='" + UUID + "'");
		} else {
			createPlayer(UUID);
			tBlocksNoBuy(UUID);
		}
	}
	
	/**
	 * Returns TBLOCKS as stored, or null after a printed SQLException; a new UUID reaches the
	 * final return 0.
	 */
	public static Integer getTBlocksBuy(String UUID) {
		if(playerExists(UUID)) {
			try {
				ResultSet rs = MySQL.query("SELECT * FROM oneline WHERE UUID='" + UUID + "'");
				if(rs.next()) {
					return rs.getInt("TBLOCKS");
				}
				return rs.getInt("TBLOCKS");
			} catch (SQLException e) {
				e.printStackTrace();
				return null;
			}
		} else {
			createPlayer(UUID);
			getTBlocksBuy(UUID);
		}
		return 0;
	}
	
		// ====================================>
		//				UseTwentyBlocks
		// ====================================>
	
	public static void tUseYes(String UUID) {
		if(playerExists(UUID)) {
			// TUSE is independent of TBLOCKS; this writes it without checking TBLOCKS.
			MySQL.update("UPDATE oneline SET TUSE='1' WHERE UUID='" + UUID + "'");
		} else {
			createPlayer(UUID);
			tUseYes(UUID);
		}
	}
	
	public static void tUseNo(String UUID) {
		if(playerExists(UUID)) {
			// Writes the creation default 0.
			MySQL.update("UPDATE oneline SET TUSE='0' WHERE UUID='" + UUID + "'");
		} else {
			createPlayer(UUID);
			tUseNo(UUID);
		}
	}
	
	/**
	 * A caught SQLException is not printed and gives 0, unlike getTBlocksBuy, which gives null.
	 */
	public static Integer getTwentyBlocksUse(String UUID) {
		if(playerExists(UUID)) {
			try {
				ResultSet rs = MySQL.query("SELECT * FROM oneline WHERE UUID='" + UUID + "'");
				if(rs.next()) {
					Integer.valueOf(rs.getInt("TUSE"));
				}
				return rs.getInt("TUSE");
			} catch (SQLException e) {
			}
		} else {
			createPlayer(UUID);
			getTwentyBlocksUse(UUID);
		}
		return 0;
	}
	
		// ====================================>
		//				UseFiveBlocks
		// ====================================>
	
	public static void fUseYes(String UUID) {
		if(playerExists(UUID)) {
			// FUSE is written without reading FBLOCKS.
			MySQL.update("UPDATE oneline SET FUSE='1' WHERE UUID='" + UUID + "'");
		} else {
			createPlayer(UUID);
			fUseYes(UUID);
		}
	}
	
	public static void fUseNo(String UUID) {
		if(playerExists(UUID)) {
			// Writes the creation default 0.
			MySQL.update("UPDATE oneline SET FUSE='0' WHERE UUID='" + UUID + "'");
		} else {
			createPlayer(UUID);
			fUseNo(UUID);
		}
	}
	
	/**
	 * A caught SQLException is not printed and gives 0, the same value as a stored FUSE of 0.
	 */
	public static Integer getFiveBlocksUse(String UUID) {
		if(playerExists(UUID)) {
			try {
				ResultSet rs = MySQL.query("SELECT * FROM oneline WHERE UUID='" + UUID + "'");
				if(rs.next()) {
					Integer.valueOf(rs.getInt("FUSE"));
				}
				return rs.getInt("FUSE");
			} catch (SQLException e) {
			}
		} else {
			createPlayer(UUID);
			getFiveBlocksUse(UUID);
		}
		return 0;
	}
	
		// ====================================>
		//				UseRedSand
		// ====================================>
	
	public static void rUseYes(String UUID) {
		if(playerExists(UUID)) {
			// RUSE is written without reading REDSAND.
			MySQL.update("UPDATE oneline SET RUSE='1' WHERE UUID='" + UUID + "'");
		} else {
			createPlayer(UUID);
			rUseYes(UUID);
		}
	}
	
	public static void rUseNo(String UUID) {
		if(playerExists(UUID)) {
			// Writes the creation default 0.
			MySQL.update("UPDATE oneline SET RUSE='0' WHERE UUID='" + UUID + "'");
		} else {
			createPlayer(UUID);
			rUseNo(UUID);
		}
	}
	
	/**
	 * A caught SQLException is not printed and gives 0; a new UUID also reaches the final return
	 * 0, matching its RUSE default.
	 */
	public static Integer getRedSandstoneUse(String UUID) {
		if(playerExists(UUID)) {
			try {
				ResultSet rs = MySQL.query("SELECT * FROM oneline WHERE UUID='" + UUID + "'");
				if(rs.next()) {
					Integer.valueOf(rs.getInt("RUSE"));
				}
				return rs.getInt("RUSE");
			} catch (SQLException e) {
			}
		} else {
			createPlayer(UUID);
			getRedSandstoneUse(UUID);
		}
		return 0;
	}
		
}
