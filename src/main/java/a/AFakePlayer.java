/*
 * Builds a player entity with a random UUID and the given name in the world named by
 * Warteschlange.World, and places it at the configured coordinates and facing. The entity is never
 * added to the world. Two packets on the viewer's own connection make it appear, so each call
 * affects one client only.
 */
package a;

import com.dallatix.api.QueueAPI;
import com.mojang.authlib.GameProfile;

import java.util.UUID;

import net.minecraft.server.v1_8_R3.EntityPlayer;
import net.minecraft.server.v1_8_R3.MinecraftServer;
import net.minecraft.server.v1_8_R3.PacketPlayOutNamedEntitySpawn;
import net.minecraft.server.v1_8_R3.PacketPlayOutPlayerInfo;
import net.minecraft.server.v1_8_R3.PlayerConnection;
import net.minecraft.server.v1_8_R3.PlayerInteractManager;
import net.minecraft.server.v1_8_R3.WorldServer;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

/**
 * A fake player (NPC) that only the given player sees, standing at the queue position stored under
 * "Warteschlange" in QueueAPI.cfg.
 */
public class AFakePlayer {

	public static void createNPC(Player player, String name) {
		MinecraftServer server = ((CraftServer) Bukkit.getServer()).getServer();
		// Bukkit.getWorld returns null for an unknown world name, so a missing or misspelled
		// Warteschlange.World makes getHandle throw a NullPointerException.
		WorldServer world = ((CraftWorld) Bukkit.getWorld(QueueAPI.cfg.getString("Warteschlange.World"))).getHandle();
		// Each call makes a new random UUID, so calling twice for one player sends two separate
		// entities. The new profile has no texture properties.
		EntityPlayer npc = new EntityPlayer(server, world, new GameProfile(UUID.randomUUID(), name), new PlayerInteractManager(world));
		npc.setLocation(QueueAPI.cfg.getDouble("Warteschlange.X"), QueueAPI.cfg.getDouble("Warteschlange.Y"),
				QueueAPI.cfg.getDouble("Warteschlange.Z"), (float) QueueAPI.cfg.getDouble("Warteschlange.Yaw"),
				(float) QueueAPI.cfg.getDouble("Warteschlange.Pitch"));
		PlayerConnection connection = ((CraftPlayer) player).getHandle().playerConnection;
		// ADD_PLAYER has to reach the client before the spawn packet, because the client looks up
		// the profile in its player-info list to render a named entity.
		connection.sendPacket(new PacketPlayOutPlayerInfo(PacketPlayOutPlayerInfo.EnumPlayerInfoAction.ADD_PLAYER, npc));
		connection.sendPacket(new PacketPlayOutNamedEntitySpawn(npc));
	}
}
