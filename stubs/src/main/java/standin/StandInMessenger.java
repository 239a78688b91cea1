// Stand-in server: Bukkit's Messenger, outgoing channels per plug-in.
package standin;

import java.util.*;

import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.messaging.Messenger;

/**
 * Keeps each plug-in's outgoing channels without Bukkit's null and channel-name checks.
 */
final class StandInMessenger implements Messenger {
	private final Map<Plugin, Set<String>> outgoing = new HashMap<>();

	@Override
	public void registerOutgoingPluginChannel(Plugin plugin, String channel) {
		outgoing.computeIfAbsent(plugin, p -> new HashSet<>()).add(channel);
	}

	@Override
	public boolean isOutgoingChannelRegistered(Plugin plugin, String channel) {
		return outgoing.getOrDefault(plugin, new HashSet<>()).contains(channel);
	}

	void unregister(Plugin plugin) { outgoing.remove(plugin); }
}
