// Stand-in for CraftBukkit's CraftServer (see stubs/): the stand-in server (standin.StandInServer) is one.
package org.bukkit.craftbukkit.v1_8_R3;

import net.minecraft.server.v1_8_R3.MinecraftServer;

import org.bukkit.Server;

public abstract class CraftServer implements Server {
	public abstract MinecraftServer getServer();
}
