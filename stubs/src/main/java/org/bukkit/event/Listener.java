// Stand-in for Bukkit's Listener (see stubs/).
package org.bukkit.event;

public interface Listener {
}
