// Stand-in for Bukkit's EntityType (see stubs/): the types the stand-in has.
package org.bukkit.entity;

public enum EntityType {
	PLAYER, VILLAGER, SHEEP
}
