// Stand-in for the Bukkit 1.8.8 API (see README.md).
package org.bukkit;

public enum Sound {
	ANVIL_LAND, CLICK, LEVEL_UP, ORB_PICKUP
}
