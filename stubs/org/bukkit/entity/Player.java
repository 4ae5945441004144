// Stand-in for the Bukkit 1.8.8 API (see README.md).
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

/**
 * Declares only a few of the methods of Bukkit's Player interface, which has many more, such as
 * chat and kickPlayer.
 */
public interface Player extends HumanEntity, CommandSender {
	String getName();

	String getDisplayName();

	void sendTitle(String title, String subtitle);

	InventoryView openInventory(Inventory inventory);

	void closeInventory();

	World getWorld();

	Location getLocation();

	boolean teleport(Location location);

	boolean isOnline();
}
