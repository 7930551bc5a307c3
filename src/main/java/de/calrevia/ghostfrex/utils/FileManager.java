/*
 * Writes default YAML files into the plugin's data folder and reads single values back from them.
 * Each load method opens one file by name, loads what is already there, registers defaults and
 * saves. A fresh server therefore gets complete files, and an existing file keeps the values an
 * admin edited, except permissions.yml, whose two keys are rewritten. The getters keep no cached
 * state: each reloads its file from disk on every call and returns one key. They therefore see
 * edits made since the last call, and they return false, 0 or null for a key whose load method has
 * not yet written it. Every method resolves the folder through Main.getInstance(), so that
 * instance must be set before any call.
 */
package de.calrevia.ghostfrex.utils;

import de.calrevia.ghostfrex.main.Main;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Has only static methods and no fields, so nothing is shared between calls except the files on
 * disk.
 */
public class FileManager {

	/**
	 * Uses set rather than addDefault, so both permission nodes overwrite whatever the file holds
	 * on every call; an edit in the file lasts only until this runs again.
	 */
	public static void loadPermissions() {
		File file = new File(Main.getInstance().getDataFolder().getPath(), "permissions.yml");
		// loadConfiguration gives an empty configuration when the file does not exist yet, so the
		// first call builds the file purely from the values set below.
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		cfg.options().header("Die Permissions können NICHT umgestellt werden!");
		cfg.set("Permission.setspawn", "lobby.setspawn");
		cfg.set("Permission.buildmode", "lobby.build");
		try {
			cfg.save(file);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public static void loadMessages() {
		File file = new File(Main.getInstance().getDataFolder().getPath(), "messages.yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		cfg.options().header("Die Nachrichten können umgestellt werden!");
		// copyDefaults(true) makes save write each default whose key is absent and leave present
		// keys alone. For example, an edited Prefix survives, and only a key missing from the file
		// is filled in. Without this line the defaults live only in memory and nothing new is
		// written.
		cfg.options().copyDefaults(true);
		cfg.addDefault("Prefix", "&aLobbySystem &8|");
		cfg.addDefault("NoPermission", "&cDu hast keine Rechte dazu!");
		// Stored as a real YAML boolean, which getJoinBoolean reads with getBoolean; a quoted
		// string here would not read as true.
		cfg.addDefault("JoinMessageBoolean", true);
		cfg.addDefault("JoinMessage", "&8[&a+&8] &7%player%");
		cfg.addDefault("QuitMessage", "&8[&c-&8] &7%player%");
		cfg.addDefault("SpawnSet", "&7Der Spawn wurde gesetzt!");
		cfg.addDefault("WarpSet", "&7Der Warp &e%warp% &7wurde gesetzt!");
		cfg.addDefault("NoSpawnIsExist", "&cDer Spawn wurde noch nicht gesetzt!");
		cfg.addDefault("NoSelectedSpawnIsExist", "&cDieser Warp wurde noch nicht gesetzt!");
		cfg.addDefault("NoConsoleCommand", "&cDieser Command ist für einen Spieler geeignet!");
		cfg.addDefault("TeleportToSpawn", "&7Du wurdest zum Spawn teleportiert!");
		cfg.addDefault("TeleportToWarp", "&7Du wurdest zum Warp %warp% &7teleportiert!");
		cfg.addDefault("ShowAllPlayers", "&7Dir werden nun alle Spieler &aangezeigt");
		cfg.addDefault("IsShowAllPlayers", "&cDir werden bereits alle Spieler angezeigt!");
		cfg.addDefault("HideAllPlayers", "&7Dir werden nun alle Spieler &cversteckt");
		cfg.addDefault("IsHideAllPlayers", "&cDir werden bereits alle Spieler versteckt!");
		cfg.addDefault("JoinBuildMode", "&7Dein BuildModus wurde &aaktiviert&7!");
		cfg.addDefault("LeaveBuildMode", "&7Dein BuildModus wurde &cdeaktiviert&7!");
		cfg.addDefault("ConnectLobby", "&7Du wirst nun auf die &aLobby &7verschoben&7!");
		cfg.addDefault("ConnectPremiumLobby", "&7Du wirst nun auf die &6PremiumLobby &7verschoben&7!");
		try {
			cfg.save(file);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public static void loadSettings() {
		File file = new File(Main.getInstance().getDataFolder().getPath(), "settings.yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		cfg.options().header("Die Einstellungen können umgestellt werden!");
		cfg.options().copyDefaults(true);
		cfg.addDefault("MaxHealth", 3);
		// Readers must use these key spellings exactly as written, such as WeatherCancler and
		// StandartGamemode, because a differently spelled key reads as missing.
		cfg.addDefault("WeatherCancler", true);
		cfg.addDefault("DamageCancler", true);
		cfg.addDefault("FoodLevelChangeCancler", true);
		cfg.addDefault("DoubleJump", true);
		cfg.addDefault("StandartGamemode", "ADVENTURE");
		try {
			cfg.save(file);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public static void loadItems() {
		File file = new File(Main.getInstance().getDataFolder().getPath(), "items.yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		cfg.options().header("Die Items können umgestellt werden!");
		cfg.options().copyDefaults(true);
		cfg.addDefault("Clearinventoryonjoin", true);
		// A dotted key creates a nested section. Teleporter.Slot becomes a Teleporter section
		// holding Slot: 1, and getTeleportername reads Displayname from that same section.
		cfg.addDefault("Teleporter.Slot", 1);
		cfg.addDefault("Teleporter.Displayname", "&aTeleporter");
		cfg.addDefault("Teleporter.ItemID", 345);
		cfg.addDefault("Spielerverstecken.Slot", 2);
		cfg.addDefault("Spielerverstecken.Displayname", "&eSpieler Verstecken");
		cfg.addDefault("Spielerverstecken.ItemID", 351);
		cfg.addDefault("Spielerverstecken.Short", 2);
		cfg.addDefault("Serverswitcher.Slot", 9);
		cfg.addDefault("Serverswitcher.Displayname", "&6Server wechseln");
		cfg.addDefault("Serverswitcher.ItemID", 399);
		cfg.addDefault("Serverswitcher.Short", 0);
		// FriendHead.Aktive and PremiumLobby.Aktive are written as booleans beside each item's
		// other keys; no getter in this class reads them.
		cfg.addDefault("FriendHead.Aktive", true);
		cfg.addDefault("FriendHead.Slot", 8);
		cfg.addDefault("FriendHead.Displayname", "&dFreunde");
		cfg.addDefault("FriendHead.Friendcommand", "friendgui");
		try {
			cfg.save(file);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public static void loadTeleporterInventory() {
		File file = new File(Main.getInstance().getDataFolder().getPath(), "teleporterinv.yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		// The same header text is written to teleporterinv.yml, playerhider.yml and
		// serverwechsler.yml; a header set through options() is replaced on each save rather than
		// merged.
		cfg.options().header("Die Items können umgestellt werden / Es können keine Items hinzugefügt werden!");
		cfg.options().copyDefaults(true);
		// Read back by getInventorySize. The three inventory sizes written in this class, 45, 9
		// and 18, are all whole multiples of 9.
		cfg.addDefault("InventorySize", 45);
		cfg.addDefault("InventoryName", "&aTeleporter");
		cfg.addDefault("Spawn.Slot", 25);
		cfg.addDefault("Spawn.Displayname", "&aSpawn");
		cfg.addDefault("Spawn.ItemType", "SLIME_BALL");
		cfg.addDefault("Spawn.Short", 8);
		cfg.addDefault("Modus1.Slot", 11);
		cfg.addDefault("Modus1.Displayname", "&aModus1");
		cfg.addDefault("Modus1.ItemType", "BARRIER");
		cfg.addDefault("Modus1.Short", 8);
		cfg.addDefault("Modus2.Slot", 13);
		cfg.addDefault("Modus2.Displayname", "&aModus2");
		cfg.addDefault("Modus2.ItemType", "BARRIER");
		cfg.addDefault("Modus2.Short", 8);
		cfg.addDefault("Modus3.Slot", 15);
		cfg.addDefault("Modus3.Displayname", "&aModus3");
		cfg.addDefault("Modus3.ItemType", "BARRIER");
		cfg.addDefault("Modus3.Short", 8);
		cfg.addDefault("Modus4.Slot", 17);
		cfg.addDefault("Modus4.Displayname", "&aModus4");
		cfg.addDefault("Modus4.ItemType", "BARRIER");
		cfg.addDefault("Modus4.Short", 8);
		try {
			cfg.save(file);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public static void loadSpielerverstecken() {
		File file = new File(Main.getInstance().getDataFolder().getPath(), "playerhider.yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		cfg.options().header("Die Items können umgestellt werden / Es können keine Items hinzugefügt werden!");
		cfg.options().copyDefaults(true);
		// Read back by getInventorySizePlayerhider; the key name InventorySize is shared with
		// teleporterinv.yml, so the two getters differ only in which file they open.
		cfg.addDefault("InventorySize", 9);
		cfg.addDefault("InventoryName", "&6Spieler verstecken");
		cfg.addDefault("Anzeigen.Slot", 3);
		cfg.addDefault("Anzeigen.Displayname", "&aAlle Spieler anzeigen");
		cfg.addDefault("Anzeigen.ItemType", "INK_SACK");
		cfg.addDefault("Anzeigen.Short", 10);
		cfg.addDefault("Verstecken.Slot", 7);
		cfg.addDefault("Verstecken.Displayname", "&cAlle Spieler verstecken");
		cfg.addDefault("Verstecken.ItemType", "INK_SACK");
		cfg.addDefault("Verstecken.Short", 1);
		try {
			cfg.save(file);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public static void loadServerwechsler() {
		File file = new File(Main.getInstance().getDataFolder().getPath(), "serverwechsler.yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		cfg.options().header("Die Items können umgestellt werden / Es können keine Items hinzugefügt werden!");
		cfg.options().copyDefaults(true);
		cfg.addDefault("InventorySize", 18);
		cfg.addDefault("InventoryName", "&6Serverwechsler");
		cfg.addDefault("Lobby.Slot", 3);
		cfg.addDefault("Lobby.Displayname", "&aLobby-1");
		cfg.addDefault("Lobby.ItemType", "INK_SACK");
		cfg.addDefault("Lobby.Short", 10);
		cfg.addDefault("Lobby.Servername", "lobby");
		cfg.addDefault("PremiumLobby.Aktive", true);
		cfg.addDefault("PremiumLobby.Slot", 7);
		cfg.addDefault("PremiumLobby.Displayname", "&6PremiumLobby-1");
		cfg.addDefault("PremiumLobby.ItemType", "INK_SACK");
		cfg.addDefault("PremiumLobby.Short", 14);
		cfg.addDefault("PremiumLobby.Servername", "premiumlobby");
		try {
			cfg.save(file);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Loads messages.yml again on every call, so toggling the key on disk takes effect on the next
	 * call without a reload.
	 */
	public static boolean getJoinBoolean() {
		// JoinMessageBoolean lives in messages.yml, not settings.yml; moving the key means
		// changing both loadMessages and this getter.
		File file = new File(Main.getInstance().getDataFolder().getPath(), "messages.yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		// getBoolean returns false when the key is missing, so join messages are off until
		// loadMessages has written the default.
		return cfg.getBoolean("JoinMessageBoolean");
	}
	
	/**
	 * Returns false both when the file is absent and when Clearinventoryonjoin is missing, so
	 * inventories are not cleared until loadItems has written the default of true.
	 */
	public static boolean getClearboolean() {
		File file = new File(Main.getInstance().getDataFolder().getPath(), "items.yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		return cfg.getBoolean("Clearinventoryonjoin");
	}
	
	/**
	 * getInt returns 0 for a missing key, so before loadTeleporterInventory has run this yields 0
	 * rather than the default of 45.
	 */
	public static int getInventorySize() {
		File file = new File(Main.getInstance().getDataFolder().getPath(), "teleporterinv.yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		return cfg.getInt("InventorySize");
	}
	
	/**
	 * getString returns null when the key is missing. Otherwise it returns the raw text with its &
	 * color codes untranslated, for example "&aTeleporter".
	 */
	public static String getTeleportername() {
		File file = new File(Main.getInstance().getDataFolder().getPath(), "items.yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		return cfg.getString("Teleporter.Displayname");
	}
	
	/**
	 * Reads the Displayname under the Spielerverstecken section of items.yml, not anything from
	 * playerhider.yml.
	 */
	public static String getSpielerverstecken() {
		File file = new File(Main.getInstance().getDataFolder().getPath(), "items.yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		return cfg.getString("Spielerverstecken.Displayname");
	}
	
	/**
	 * Returns 0 until loadSpielerverstecken has written the default of 9.
	 */
	public static int getInventorySizePlayerhider() {
		File file = new File(Main.getInstance().getDataFolder().getPath(), "playerhider.yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		return cfg.getInt("InventorySize");
	}
	
	/**
	 * Returns null until loadItems has written Serverswitcher.Displayname; the default value is
	 * "&6Server wechseln".
	 */
	public static String getServerswitcher() {
		File file = new File(Main.getInstance().getDataFolder().getPath(), "items.yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		return cfg.getString("Serverswitcher.Displayname");
	}
	
	/**
	 * Reads only the display name. FriendHead.Aktive and FriendHead.Friendcommand, which sit in
	 * the same section, need their own reads.
	 */
	public static String getFriendHead() {
		File file = new File(Main.getInstance().getDataFolder().getPath(), "items.yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		return cfg.getString("FriendHead.Displayname");
	}
}
