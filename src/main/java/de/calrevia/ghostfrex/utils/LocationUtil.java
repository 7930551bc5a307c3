package de.calrevia.ghostfrex.utils;

import de.calrevia.ghostfrex.main.Main;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Stores locations in locations.yml under a key such as Location.Spawn.
 */
public class LocationUtil {

	/**
	 * Loads and rewrites the whole file on every call, so keys stored under other names survive.
	 */
	public static void setLocation(String name, Location loc) {
		File file = new File(Main.getInstance().getDataFolder().getPath(), "locations.yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		cfg.set(name + ".World", loc.getWorld().getName());
		cfg.set(name + ".X", loc.getX());
		cfg.set(name + ".Y", loc.getY());
		cfg.set(name + ".Z", loc.getZ());
		cfg.set(name + ".Yaw", loc.getYaw());
		cfg.set(name + ".Pitch", loc.getPitch());
		// A failed save is only printed; the caller carries on as if the location were stored.
		try {
			cfg.save(file);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * A key that was never set has no world name, and Bukkit.getWorld(null) throws, so callers
	 * catch that and tell the player.
	 */
	public static Location getLocation(String name) {
		// Missing numbers read as 0, and a world name that is not loaded gives a Location with a
		// null world rather than an exception.
		File file = new File(Main.getInstance().getDataFolder().getPath(), "locations.yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		return new Location(Bukkit.getWorld(cfg.getString(name + ".World")), cfg.getDouble(name + ".X"),
				cfg.getDouble(name + ".Y"), cfg.getDouble(name + ".Z"), (float) cfg.getDouble(name + ".Yaw"),
				(float) cfg.getDouble(name + ".Pitch"));
	}
}
