/*
 * Lists the game phases and keeps one current phase in a static field shared across the plugin; it
 * is null until setState is called.
 */
package org.dallatix.enums;

public enum GameState {

LOBBY, INGAME, ENDING, NONE, QUEUED;
private static GameState currentstate;
	
	public static void setState(final GameState state) {
	currentstate = state;}
	
	public static boolean isState(final GameState state) {
		if (currentstate == state) {
			return true;
		} else {
		return false;}
	}
	
	public static GameState getState() {
		return currentstate;
	}
	
}
