// Stand-in for the Bukkit server API (stubs/), written from this plug-in's callers; not part of the plug-in jar.
package org.bukkit;

/** The materials that the plug-in's default files name, with their 1.8 numeric ids. */
public enum Material {
	BARRIER(166), SLIME_BALL(341), COMPASS(345), INK_SACK(351), SKULL_ITEM(397), NETHER_STAR(399);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public static Material getMaterial(String name) {
		for (Material material : values()) {
			if (material.name().equals(name)) {
				return material;
			}
		}
		return null;
	}

	public static Material getMaterial(int id) {
		for (Material material : values()) {
			if (material.id == id) {
				return material;
			}
		}
		return null;
	}
}
