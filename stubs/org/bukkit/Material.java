// Stand-in for the Bukkit 1.8.8 API (see README.md).
package org.bukkit;

public enum Material {
	/**
	 * Only these eleven materials exist here, while Bukkit's enum lists many more, so getMaterial
	 * gives null for most Bukkit ids.
	 */
	AIR(0), WOOL(35), STAINED_GLASS_PANE(160), ARROW(262), SIGN(323), PAPER(339), BOOK(340), COMPASS(345),
	ENDER_PEARL(368), SKULL_ITEM(397), NAME_TAG(421);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	@Deprecated
	public int getId() {
		return id;
	}

	@Deprecated
	public static Material getMaterial(int id) {
		for (Material material : values()) {
			if (material.id == id) {
				return material;
			}
		}
		return null;
	}
}
