// Stand-in for the Bukkit 1.8.8 API (see README.md).
package org.bukkit;

import java.util.Collection;
import java.util.stream.Collectors;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {
	public static Inventory createInventory(InventoryHolder owner, int size, String title) {
		return new StandInServer.StandInInventory(size, title);
	}

	/** Case-insensitive, as in Bukkit; null when no online player has that name. */
	public static Player getPlayerExact(String name) {
		Player player = StandInServer.players.get(name.toLowerCase());
		return player != null && player.isOnline() ? player : null;
	}

	public static Collection<? extends Player> getOnlinePlayers() {
		return StandInServer.players.values().stream().filter(Player::isOnline).collect(Collectors.toList());
	}

	public static PluginManager getPluginManager() {
		return StandInServer::registerEvents;
	}
}
