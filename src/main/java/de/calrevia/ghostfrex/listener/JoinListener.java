/*
 * Prepares each joining player for the lobby. Health and game mode come from settings.yml, and
 * players listed in the shared Main.hider collection are made to hide the newcomer. The join
 * message is set or suppressed, and the player is teleported to the stored Location.Spawn. Hotbar
 * items are then built from items.yml and placed in their configured slots.
 */
package de.calrevia.ghostfrex.listener;

import de.calrevia.ghostfrex.main.Main;
import de.calrevia.ghostfrex.utils.FileManager;
import de.calrevia.ghostfrex.utils.LocationUtil;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class JoinListener implements Listener {

	@SuppressWarnings({ "unused", "deprecation" })
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		p.resetMaxHealth();
		File settingsFile = new File(Main.getInstance().getDataFolder().getPath(), "settings.yml");
		YamlConfiguration settingsConfig = YamlConfiguration.loadConfiguration(settingsFile);
		// The setting is doubled, so MaxHealth: 10 gives 20 health points, shown as ten hearts,
		// and the player starts at that full value.
		p.setMaxHealth(settingsConfig.getInt("MaxHealth") * 2);
		p.setHealth(settingsConfig.getInt("MaxHealth") * 2);
		p.setFoodLevel(20);
		// valueOf needs the exact upper-case enum name, such as SURVIVAL or ADVENTURE; other text
		// throws IllegalArgumentException.
		p.setGameMode(GameMode.valueOf(settingsConfig.getString("StandartGamemode")));
		
		// Playerhider hides only the players online at the moment someone joins Main.hider, so
		// each later newcomer is hidden from those players here.
		for(Player player : Bukkit.getOnlinePlayers()){
            if (Main.hider.contains(player)) {
                player.hidePlayer(p);

            }
        }
		
		if (FileManager.getJoinBoolean()) {
			File messagesFile1 = new File(Main.getInstance().getDataFolder().getPath(), "messages.yml");
			YamlConfiguration messagesConfig2 = YamlConfiguration.loadConfiguration(messagesFile1);
			String joinmessage = messagesConfig2.getString("JoinMessage");
			joinmessage = joinmessage.replace("%player%", p.getName());
			e.setJoinMessage(Main.prefix + ChatColor.translateAlternateColorCodes('&', joinmessage));
		} else {
			// A null join message means nothing is broadcast for this join.
			e.setJoinMessage(null);
		}
		// Any exception from the lookup or teleport is caught so the item setup below still runs;
		// the player then gets NoSpawnIsExist, sent without Main.prefix.
		try {
			p.teleport(LocationUtil.getLocation("Location.Spawn"));
		} catch (Exception ex) {
			ex.printStackTrace();
			File messagesFile1 = new File(Main.getInstance().getDataFolder().getPath(), "messages.yml");
			YamlConfiguration messagesConfig1 = YamlConfiguration.loadConfiguration(messagesFile1);
			String message = messagesConfig1.getString("NoSpawnIsExist");
			message = ChatColor.translateAlternateColorCodes('&', message);
			p.sendMessage(message);
		}

		File itemsFile = new File(Main.getInstance().getDataFolder().getPath(), "items.yml");
		YamlConfiguration itemsConfig = YamlConfiguration.loadConfiguration(itemsFile);
		
		// Items are created from numeric ids; the next two also take a data value from their Short
		// key.
		ItemStack teleporter = new ItemStack(itemsConfig.getInt("Teleporter.ItemID"));
		ItemMeta teleportermeta = teleporter.getItemMeta();
		teleportermeta.setDisplayName(
				ChatColor.translateAlternateColorCodes('&', itemsConfig.getString("Teleporter.Displayname")));
		teleporter.setItemMeta(teleportermeta);

		ItemStack spielerverstecken = new ItemStack(itemsConfig.getInt("Spielerverstecken.ItemID"), 1,
				(short) itemsConfig.getInt("Spielerverstecken.Short"));
		ItemMeta spielerversteckenmeta = spielerverstecken.getItemMeta();
		spielerversteckenmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&',
				itemsConfig.getString("Spielerverstecken.Displayname")));
		spielerverstecken.setItemMeta(spielerversteckenmeta);

		ItemStack serverswitcher = new ItemStack(itemsConfig.getInt("Serverswitcher.ItemID"), 1,
				(short) itemsConfig.getInt("Serverswitcher.Short"));
		ItemMeta serverswitchermeta = serverswitcher.getItemMeta();
		serverswitchermeta.setDisplayName(
				ChatColor.translateAlternateColorCodes('&', itemsConfig.getString("Serverswitcher.Displayname")));
		serverswitcher.setItemMeta(serverswitchermeta);

		// Data value 3 makes the skull a player head, and setOwner gives it the joining player's
		// own face.
		ItemStack friendhead = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
		SkullMeta friendheadmeta = (SkullMeta) friendhead.getItemMeta();
		friendheadmeta.setDisplayName(
				ChatColor.translateAlternateColorCodes('&', itemsConfig.getString("FriendHead.Displayname")));
		friendheadmeta.setOwner(p.getName());
		friendhead.setItemMeta(friendheadmeta);

		// Clearing comes before placement, so when it is enabled the lobby items are the only
		// things left; otherwise they overwrite just their own slots.
		if (FileManager.getClearboolean()) {
			p.getInventory().clear();
		}

		// Slots in items.yml count from 1, so Slot: 1 becomes inventory index 0, the leftmost
		// hotbar slot.
		p.getInventory().setItem(itemsConfig.getInt("Teleporter.Slot") - 1, teleporter);
		p.getInventory().setItem(itemsConfig.getInt("Spielerverstecken.Slot") - 1, spielerverstecken);
		p.getInventory().setItem(itemsConfig.getInt("Serverswitcher.Slot") - 1, serverswitcher);
		// The head is always built but placed only when FriendHead.Aktive is true.
		if (itemsConfig.getBoolean("FriendHead.Aktive")) {
			p.getInventory().setItem(itemsConfig.getInt("FriendHead.Slot") - 1, friendhead);
		}

	}

}
