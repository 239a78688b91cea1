// Stand-in for NMS's Packet (see stubs/): every packet holds its data and prints it in toString().
package net.minecraft.server.v1_8_R3;

public interface Packet {
}
