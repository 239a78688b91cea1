// Stand-in for Bukkit's DyeColor (see stubs/): only the colours the plug-in uses.
package org.bukkit;

public enum DyeColor {
	GRAY(7), YELLOW(4);

	private final byte data;

	DyeColor(int data) {
		this.data = (byte) data;
	}

	/** The wool (and stained glass/clay) data value of this colour. */
	public byte getData() {
		return data;
	}
}
