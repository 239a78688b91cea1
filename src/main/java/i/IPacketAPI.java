/*
 * Contract for sending a packet that is wrapped in a PacketHolder.
 */
package i;

import org.dallatix.oneline.packet.PacketHolder;

public interface IPacketAPI {
	
	public void sendPacket(PacketHolder packetHolder);

}
