// Stand-in for the Bukkit 1.8.8 API (see README.md).
package org.bukkit.inventory;

import java.util.HashMap;

public interface Inventory {
	int getSize();

	String getTitle();

	ItemStack getItem(int index);

	void setItem(int index, ItemStack item);

	/** Puts each item in the first empty slot and returns those that found none, by argument index. */
	HashMap<Integer, ItemStack> addItem(ItemStack... items);

	/** Removes every stack whose material has this numeric id. */
	@Deprecated
	void remove(int materialId);
}
