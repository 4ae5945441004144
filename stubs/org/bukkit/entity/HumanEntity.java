// Stand-in for the Bukkit 1.8.8 API (see README.md).
package org.bukkit.entity;

public interface HumanEntity {
}
