// Stand-in for the Bukkit 1.8.8 API (see README.md).
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);

	boolean hasPermission(String name);
}
