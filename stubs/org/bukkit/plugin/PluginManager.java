// Stand-in for the Bukkit 1.8.8 API (see README.md).
package org.bukkit.plugin;

import org.bukkit.event.Listener;

public interface PluginManager {
	/** Every @EventHandler method of the listener, static ones too, receives the events its one parameter takes. */
	void registerEvents(Listener listener, Plugin plugin);
}
