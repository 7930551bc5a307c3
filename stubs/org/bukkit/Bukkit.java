// Stand-in for the Bukkit server API (stubs/), written from this plug-in's callers; not part of the plug-in jar.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public final class Bukkit {

	static Server server;

	public static Collection<Player> getOnlinePlayers() {
		return server.getOnlinePlayers();
	}

	public static World getWorld(String name) {
		return server.getWorld(name);
	}

	/**
	 * Unlike the server, no 54-slot cap.
	 */
	public static Inventory createInventory(Object owner, int size, String title) {
		if (size % 9 != 0) {
			throw new IllegalArgumentException("Size for custom inventory must be a multiple of 9, not " + size);
		}
		return new Inventory(size, title);
	}
}
