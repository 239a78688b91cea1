// Stand-in for Bukkit's OfflinePlayer (see stubs/).
package org.bukkit;

import java.util.UUID;

public interface OfflinePlayer {
	String getName();

	UUID getUniqueId();

	boolean isOnline();
}
