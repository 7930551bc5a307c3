/*
 * Runs a configured command as a player who right-clicks, in air or on a block, while holding an
 * item whose display name equals the colour-translated FileManager.getFriendHead text. The command
 * is read from FriendHead.Friendcommand in items.yml on each click and passed to performCommand,
 * so it runs with the player's own permissions.
 */
package de.calrevia.ghostfrex.listener;

import de.calrevia.ghostfrex.main.Main;
import de.calrevia.ghostfrex.utils.FileManager;

import java.io.File;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class FriendHead implements Listener {

	@EventHandler
	public void onInteract(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		// Empty hand or item without a custom name
		if (e.getItem() == null || !e.getItem().hasItemMeta() || !e.getItem().getItemMeta().hasDisplayName()) {
			return;
		}
		// Matching is by display name only, so any item renamed to the same text also triggers the
		// command.
		if (e.getItem().getItemMeta().getDisplayName().equals(ChatColor.translateAlternateColorCodes('&', FileManager.getFriendHead()))) {
			if (e.getAction() == Action.RIGHT_CLICK_BLOCK || e.getAction() == Action.RIGHT_CLICK_AIR) {

				File itemsFile = new File(Main.getInstance().getDataFolder().getPath(), "items.yml");
				YamlConfiguration itemsConfig = YamlConfiguration.loadConfiguration(itemsFile);
				String command = itemsConfig.getString("FriendHead.Friendcommand");
				p.performCommand(command);



			}

		}
	}
}
