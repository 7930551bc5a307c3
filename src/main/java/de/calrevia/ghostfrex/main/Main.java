/*
 * Enables the lobby plug-in. FileManager writes or refreshes its seven YAML files first, and the
 * chat prefix is then read from messages.yml. After that the two command executors, the six
 * listeners and the outgoing BungeeCord channel are attached. The executors and listeners share
 * the static prefix and the build and hider lists.
 */
package de.calrevia.ghostfrex.main;

import de.calrevia.ghostfrex.commands.CMD_build;
import de.calrevia.ghostfrex.commands.CMD_setspawn;
import de.calrevia.ghostfrex.listener.FriendHead;
import de.calrevia.ghostfrex.listener.JoinListener;
import de.calrevia.ghostfrex.listener.Playerhider;
import de.calrevia.ghostfrex.listener.QuitListener;
import de.calrevia.ghostfrex.listener.Serverswitcher;
import de.calrevia.ghostfrex.listener.Teleporter;
import de.calrevia.ghostfrex.utils.FileManager;

import java.io.File;
import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Writes the YAML files, then hooks up the two commands, the six listeners and the BungeeCord
 * channel.
 */
public class Main extends JavaPlugin {

	private static Main instance;
	public static String prefix;
	// Players in build mode (CMD_build) and players who hide everyone (Playerhider).
	public static ArrayList<Player> build = new ArrayList<>();
	public static ArrayList<Player> hider = new ArrayList<>();

	@Override
	public void onEnable() {
		// Set before any other step, so every later call to getInstance during or after enabling
		// gets this plug-in and its data folder.
		instance = this;
		FileManager.loadPermissions();
		FileManager.loadMessages();
		FileManager.loadSettings();
		FileManager.loadItems();
		FileManager.loadTeleporterInventory();
		FileManager.loadSpielerverstecken();
		FileManager.loadServerwechsler();
		File messagesFile = new File(getDataFolder().getPath(), "messages.yml");
		YamlConfiguration messagesConfig = YamlConfiguration.loadConfiguration(messagesFile);
		// Runs after loadMessages, so messages.yml exists. A file without a Prefix key gives null
		// here, and the colour translation then throws, which stops enabling. The trailing space
		// separates the prefix from every message.
		prefix = ChatColor.translateAlternateColorCodes('&', messagesConfig.getString("Prefix")) + " ";
		// Both names must be declared in plugin.yml, because getCommand gives null for an
		// undeclared command and setExecutor would then throw.
		getCommand("build").setExecutor(new CMD_build());
		getCommand("setspawn").setExecutor(new CMD_setspawn());
		PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(new JoinListener(), this);
		pm.registerEvents(new QuitListener(), this);
		pm.registerEvents(new Teleporter(), this);
		pm.registerEvents(new Playerhider(), this);
		pm.registerEvents(new Serverswitcher(), this);
		pm.registerEvents(new FriendHead(), this);
		// Must be registered before a player is sent a Connect message on this channel, or the
		// send is refused.
		getServer().getMessenger().registerOutgoingPluginChannel(this, "BungeeCord");
	}

	public static Main getInstance() {
		return instance;
	}
}
