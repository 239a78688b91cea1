// Stand-in for NMS's EntityPlayer (see stubs/): placed at the world's spawn; playerConnection is null for
// an NPC and prints what it is sent for a player.
package net.minecraft.server.v1_8_R3;

import org.bukkit.Location;

import com.mojang.authlib.GameProfile;

public class EntityPlayer extends EntityHuman {
	public PlayerConnection playerConnection;

	/** The server and the interact manager are not kept: nothing reads them. */
	public EntityPlayer(MinecraftServer server, WorldServer world, GameProfile profile, PlayerInteractManager manager) {
		super(world, profile);
		Location spawn = world.getWorld().getSpawnLocation();
		setLocation(spawn.getX(), spawn.getY(), spawn.getZ(), spawn.getYaw(), spawn.getPitch());
	}
}
