// Stand-in for CraftBukkit's CraftOfflinePlayer (see stubs/): a name with its offline-mode UUID.
package org.bukkit.craftbukkit.v1_8_R3;

import java.util.UUID;

import org.bukkit.OfflinePlayer;

import standin.StandInServer;

public class CraftOfflinePlayer implements OfflinePlayer {
	private final String name;
	private final UUID id;

	public CraftOfflinePlayer(String name) {
		this.name = name;
		this.id = StandInServer.offlineId(name);
	}

	@Override public String getName() { return name; }
	@Override public UUID getUniqueId() { return id; }

	@Override
	public boolean isOnline() {
		return StandInServer.get().getOnlinePlayers().stream().anyMatch(p -> p.getUniqueId().equals(id));
	}

	/** Any OfflinePlayer (a Player too) with the same UUID. */
	@Override
	public boolean equals(Object o) {
		return o instanceof OfflinePlayer && id.equals(((OfflinePlayer) o).getUniqueId());
	}

	@Override public int hashCode() { return id.hashCode(); }
}
