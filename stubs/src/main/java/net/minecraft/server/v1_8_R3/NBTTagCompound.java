// Stand-in for NMS's NBTTagCompound (see stubs/): byte tags only.
package net.minecraft.server.v1_8_R3;

import java.util.HashMap;
import java.util.Map;

public class NBTTagCompound {
	private final Map<String, Byte> map = new HashMap<>();

	public void setByte(String key, byte value) { map.put(key, value); }

	/** 0 when absent. */
	public byte getByte(String key) {
		Byte value = map.get(key);
		return value == null ? 0 : value;
	}

}
