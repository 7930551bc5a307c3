/*
 * Stores the sender's current location under one of five keys through LocationUtil.setLocation:
 * Location.Spawn, or Location.Modus1 to Location.Modus4. The sender must be a player with
 * lobby.setspawn; otherwise the NoConsoleCommand or NoPermission text from messages.yml is sent.
 * After saving, spawn is confirmed with SpawnSet and each Modus warp with WarpSet, whose %warp%
 * placeholder is filled with the warp's name. The command returns true on every path.
 */
package de.calrevia.ghostfrex.commands;

import de.calrevia.ghostfrex.main.Main;
import de.calrevia.ghostfrex.utils.LocationUtil;

import java.io.File;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class CMD_setspawn implements CommandExecutor {

	@Override
	@SuppressWarnings("unused")
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)) {
			File messagesFile = new File(Main.getInstance().getDataFolder().getPath(), "messages.yml");
			YamlConfiguration messagesConfig = YamlConfiguration.loadConfiguration(messagesFile);
			String message = messagesConfig.getString("NoConsoleCommand");
			message = ChatColor.translateAlternateColorCodes('&', message);
			sender.sendMessage(Main.prefix + message);
			return true;
		}
		Player p = (Player) sender;
		// The permission is checked only after the player test, so a console gets the console
		// message even if it holds lobby.setspawn.
		if (!p.hasPermission("lobby.setspawn")) {
			File messagesFile = new File(Main.getInstance().getDataFolder().getPath(), "messages.yml");
			YamlConfiguration messagesConfig = YamlConfiguration.loadConfiguration(messagesFile);
			String message = messagesConfig.getString("NoPermission");
			message = ChatColor.translateAlternateColorCodes('&', message);
			p.sendMessage(Main.prefix + message);
			return true;
		}
		// Exactly one argument, one of the names in the hint, is required; anything else only gets
		// the syntax hint back.
		if (args.length != 1) {
			p.sendMessage(Main.prefix + "§cSyntax: §7/setspawn <Spawn/Modus1/Modus2/Modus3/Modus4>");
		} else if (args[0].equalsIgnoreCase("spawn")) {
			// This is the key JoinListener passes to LocationUtil.getLocation when it teleports
			// joining players.
			LocationUtil.setLocation("Location.Spawn", p.getLocation());
			File messagesFile = new File(Main.getInstance().getDataFolder().getPath(), "messages.yml");
			YamlConfiguration messagesConfig = YamlConfiguration.loadConfiguration(messagesFile);
			String message = messagesConfig.getString("SpawnSet");
			message = ChatColor.translateAlternateColorCodes('&', message);
			p.sendMessage(Main.prefix + message);
		} else if (args[0].equalsIgnoreCase("modus1")) {
			// The Modus branches differ only in key and in the name put into %warp%; adding a warp
			// means adding another branch and extending both syntax hints.
			LocationUtil.setLocation("Location.Modus1", p.getLocation());
			File messagesFile = new File(Main.getInstance().getDataFolder().getPath(), "messages.yml");
			YamlConfiguration messagesConfig = YamlConfiguration.loadConfiguration(messagesFile);
			String message = messagesConfig.getString("WarpSet");
			message = ChatColor.translateAlternateColorCodes('&', message);
			// The placeholder is replaced after colour translation, so the inserted name is never
			// scanned for '&' codes; a WarpSet text of '&aWarp %warp% set' becomes the green text
			// 'Warp Modus1 set'.
			message = message.replace("%warp%", "Modus1");
			p.sendMessage(Main.prefix + message);
		} else if (args[0].equalsIgnoreCase("modus2")) {
			LocationUtil.setLocation("Location.Modus2", p.getLocation());
			File messagesFile = new File(Main.getInstance().getDataFolder().getPath(), "messages.yml");
			YamlConfiguration messagesConfig = YamlConfiguration.loadConfiguration(messagesFile);
			String message = messagesConfig.getString("WarpSet");
			message = ChatColor.translateAlternateColorCodes('&', message);
			message = message.replace("%warp%", "Modus2");
			p.sendMessage(Main.prefix + message);
		} else if (args[0].equalsIgnoreCase("modus3")) {
			LocationUtil.setLocation("Location.Modus3", p.getLocation());
			File messagesFile = new File(Main.getInstance().getDataFolder().getPath(), "messages.yml");
			YamlConfiguration messagesConfig = YamlConfiguration.loadConfiguration(messagesFile);
			String message = messagesConfig.getString("WarpSet");
			message = ChatColor.translateAlternateColorCodes('&', message);
			message = message.replace("%warp%", "Modus3");
			p.sendMessage(Main.prefix + message);
		} else if (args[0].equalsIgnoreCase("modus4")) {
			LocationUtil.setLocation("Location.Modus4", p.getLocation());
			File messagesFile = new File(Main.getInstance().getDataFolder().getPath(), "messages.yml");
			YamlConfiguration messagesConfig = YamlConfiguration.loadConfiguration(messagesFile);
			String message = messagesConfig.getString("WarpSet");
			message = ChatColor.translateAlternateColorCodes('&', message);
			message = message.replace("%warp%", "Modus4");
			p.sendMessage(Main.prefix + message);
		} else {
			// Any other single argument, such as modus5, lands here.
			p.sendMessage(Main.prefix + "§cSyntax: §7/setspawn <Spawn/Modus1/Modus2/Modus3/Modus4>");
		}

		return true;
	}

}
