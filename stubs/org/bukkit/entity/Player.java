// Stand-in for the Bukkit server API (stubs/), written from this plug-in's callers; not part of the plug-in jar.
package org.bukkit.entity;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.java.JavaPlugin;

public class Player implements CommandSender {

	private final Server server;
	private final String name;
	private Location location;
	private GameMode gameMode = GameMode.SURVIVAL;
	private double health = 20, maxHealth = 20;
	private int foodLevel = 20;
	private final Set<String> hidden = new LinkedHashSet<>();
	private final Inventory inventory = new Inventory(36, "inventory");
	private Inventory openInventory;

	public Player(Server server, String name, Location location) {
		this.server = server;
		this.name = name;
		this.location = location;
	}

	public String getName() {
		return name;
	}

	/** Operators have every permission; nobody else has any. */
	public boolean hasPermission(String permission) {
		// The permission name is ignored. In Bukkit a permission whose default is true is granted
		// to non-operators as well.
		return server.isOp(name);
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	public void setGameMode(GameMode gameMode) {
		this.gameMode = gameMode;
	}

	public void resetMaxHealth() {
		setMaxHealth(20);
	}

	public void setMaxHealth(double maxHealth) {
		this.maxHealth = maxHealth;
		health = Math.min(health, maxHealth);
	}

	public void setHealth(double health) {
		// Any value is accepted, while Bukkit throws IllegalArgumentException for health below
		// zero or above the maximum.
		this.health = health;
	}

	public void setFoodLevel(int foodLevel) {
		this.foodLevel = foodLevel;
	}

	/** A player cannot hide from themselves. */
	public void hidePlayer(Player player) {
		if (player != this) {
			hidden.add(player.getName());
		}
	}

	public void showPlayer(Player player) {
		hidden.remove(player.getName());
	}

	public Location getLocation() {
		return location;
	}

	public boolean teleport(Location location) {
		this.location = location;
		System.out.println("[teleport] " + name + " -> " + location);
		return true;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public Inventory getOpenInventory() {
		// Gives null when no menu is open. Bukkit's getOpenInventory returns an InventoryView
		// instead.
		return openInventory;
	}

	public void openInventory(Inventory inventory) {
		openInventory = inventory;
		System.out.println("[menu] " + name + " opens " + inventory);
	}

	public void closeInventory() {
		System.out.println("[menu] " + name + " closes " + openInventory.getTitle());
		openInventory = null;
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		System.out.println("[sound] " + name + " hears " + sound);
	}

	public boolean performCommand(String command) {
		System.out.println("[command] " + name + " performs /" + command);
		return server.dispatchCommand(this, command);
	}

	/** Refused unless the plug-in registered the outgoing channel; prints the payload string by string. */
	public void sendPluginMessage(JavaPlugin plugin, String channel, byte[] message) {
		if (!server.getMessenger().isOutgoingChannelRegistered(plugin, channel)) {
			throw new IllegalArgumentException("Channel " + channel + " is not registered");
		}
		StringBuilder text = new StringBuilder();
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(message));
		try {
			while (in.available() > 0) {
				text.append(' ').append(in.readUTF());
			}
		} catch (IOException ex) {
			text.append(" (unreadable: ").append(ex).append(')');
		}
		System.out.println("[plugin message] " + name + " " + channel + ":" + text);
	}

	public void look() {
		System.out.println("[look] " + name + " at " + location + ", " + gameMode + ", health " + health + " of "
				+ maxHealth + ", food " + foodLevel + ", cannot see " + hidden + ", " + inventory);
	}
}
