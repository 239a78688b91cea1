/*
 * Global mutable lists of players by situation, plus an integer kill list, that any class may read
 * or change directly.
 */
package com.dallatix.utils;

import java.util.ArrayList;

import org.bukkit.entity.Player;

public class Lists {
	
	public static ArrayList<Player> sneak = new ArrayList<>();
	
	public static ArrayList<Player> build = new ArrayList<>();
	
	public static ArrayList<Player> challenge = new ArrayList<>();
	
	public static ArrayList<Integer> kills = new ArrayList<Integer>();
	
	public static ArrayList<Player> ingame = new ArrayList<>();

}
