// Stand-in for Bukkit's Vector (see stubs/).
package org.bukkit.util;

public class Vector {
	/** Only z: the plug-in's only use of a vector sets it. */
	private double z;

	public Vector setZ(double z) {
		this.z = z;
		return this;
	}
}
