// Stand-in for NMS's PlayerConnection (see stubs/): the stand-in's players print what they are sent.
package net.minecraft.server.v1_8_R3;

public abstract class PlayerConnection {
	public abstract void sendPacket(Packet packet);
}
