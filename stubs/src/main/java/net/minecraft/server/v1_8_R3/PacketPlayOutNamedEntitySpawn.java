// Stand-in for NMS's PacketPlayOutNamedEntitySpawn (see stubs/): the human's id, name and place when built.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutNamedEntitySpawn implements Packet {
	private final String a;

	public PacketPlayOutNamedEntitySpawn(EntityHuman human) {
		a = "id=" + human.getId() + " name=" + human.getProfile().getName() + " at " + human.place();
	}

	@Override public String toString() { return "PacketPlayOutNamedEntitySpawn " + a; }
}
