// Stand-in for the Bukkit server API (stubs/), written from this plug-in's callers; not part of the plug-in jar.
package org.bukkit.inventory;

import java.util.Arrays;

public class Inventory {

	private final String title;
	private final ItemStack[] items;

	/**
	 * Any size works here; Bukkit wants multiples of 9.
	 */
	public Inventory(int size, String title) {
		this.title = title;
		this.items = new ItemStack[size];
	}

	public String getTitle() {
		return title;
	}

	public ItemStack getItem(int index) {
		return items[index];
	}

	public void setItem(int index, ItemStack item) {
		items[index] = item;
	}

	public void clear() {
		Arrays.fill(items, null);
	}

	/** The title, the size and each filled slot, counted from 1. */
	@Override
	public String toString() {
		StringBuilder text = new StringBuilder("'" + title + "' (size " + items.length + ")");
		for (int i = 0; i < items.length; i++) {
			if (items[i] != null) {
				text.append("\n  slot ").append(i + 1).append(": ").append(items[i]);
			}
		}
		return text.toString();
	}
}
