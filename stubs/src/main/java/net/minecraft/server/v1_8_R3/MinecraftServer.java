// Stand-in for NMS's MinecraftServer (see stubs/): only something for CraftServer.getServer() to return.
package net.minecraft.server.v1_8_R3;

public class MinecraftServer {
}
