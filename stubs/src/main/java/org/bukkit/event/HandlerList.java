// Stand-in for Bukkit's HandlerList (see stubs/): only a marker; the stand-in's plug-in manager keeps the
// registrations per server, keyed by the event class that declares the static getHandlerList().
package org.bukkit.event;

public class HandlerList {
}
