// Stand-in for the Bukkit 1.8.8 API (see README.md).
package org.bukkit;

public interface World {
	void playSound(Location location, Sound sound, float volume, float pitch);
}
