/*
 * Serializable holder pairing a string key with an arbitrary object value.
 */
package org.dallatix.oneline.packet;

import java.io.Serializable;

public class PacketHolder implements Serializable {
	
	private String key;
	private Object value;
}
