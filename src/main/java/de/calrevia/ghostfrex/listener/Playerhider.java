/*
 * Offers a menu for hiding or showing all other players. Right-clicking with the item named by
 * FileManager.getSpielerverstecken opens an inventory titled with InventoryName from
 * playerhider.yml, holding an Anzeigen item that shows everyone and a Verstecken item that hides
 * everyone. Clicks in any inventory with that title are cancelled, and clicks on those items
 * toggle the clicker's entry in the shared Main.hider collection. JoinListener reads the same
 * collection to hide newcomers from players in it.
 */
package de.calrevia.ghostfrex.listener;

import de.calrevia.ghostfrex.main.Main;
import de.calrevia.ghostfrex.utils.FileManager;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Playerhider implements Listener {

	@EventHandler
	public void onInteract(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		// Empty hand or item without a custom name
		if (e.getItem() == null || !e.getItem().hasItemMeta() || !e.getItem().getItemMeta().hasDisplayName()) {
			return;
		}
		if (e.getItem().getItemMeta().getDisplayName()
				.equals(ChatColor.translateAlternateColorCodes('&', FileManager.getSpielerverstecken()))) {
			if (e.getAction() == Action.RIGHT_CLICK_BLOCK || e.getAction() == Action.RIGHT_CLICK_AIR) {
				File playerhiderFile = new File(Main.getInstance().getDataFolder().getPath(), "playerhider.yml");
				YamlConfiguration playerhiderConfig = YamlConfiguration.loadConfiguration(playerhiderFile);
				String name = playerhiderConfig.getString("InventoryName");
				name = ChatColor.translateAlternateColorCodes('&', name);

				// Bukkit requires the size from FileManager.getInventorySizePlayerhider to be a
				// multiple of 9.
				Inventory inventory = Bukkit.createInventory(null, FileManager.getInventorySizePlayerhider(), name);

				// <Anzeigen>
				ItemStack anzeigen = new ItemStack(
						Material.getMaterial(playerhiderConfig.getString("Anzeigen.ItemType")), 1,
						(short) playerhiderConfig.getInt("Anzeigen.Short"));
				// Material.getMaterial matches the exact enum name, so ItemType must be an
				// upper-case Material name.
				ItemMeta anzeigenmeta = anzeigen.getItemMeta();
				anzeigenmeta.setDisplayName(
						ChatColor.translateAlternateColorCodes('&', playerhiderConfig.getString("Anzeigen.Displayname")));
				anzeigen.setItemMeta(anzeigenmeta);
				// </Anzeigen>
				// <Verstecken>
				ItemStack verstecken = new ItemStack(Material.getMaterial(playerhiderConfig.getString("Verstecken.ItemType")), 1, (short) playerhiderConfig.getInt("Verstecken.Short"));
				ItemMeta versteckenmeta = verstecken.getItemMeta();
				versteckenmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&',
						playerhiderConfig.getString("Verstecken.Displayname")));
				verstecken.setItemMeta(versteckenmeta);
				// </Verstecken>

				inventory.clear();

				// Slots count from 1, so Slot: 1 is the top-left cell at index 0; if both items
				// share a slot, only Verstecken remains.
				inventory.setItem(playerhiderConfig.getInt("Anzeigen.Slot") - 1, anzeigen);
				inventory.setItem(playerhiderConfig.getInt("Verstecken.Slot") - 1, verstecken);

				p.openInventory(inventory);
			}

		}

	}

	@EventHandler
	public void onClick(InventoryClickEvent e) {
		if (!(e.getWhoClicked() instanceof Player)) {
			return;
		}
		Player p = (Player) e.getWhoClicked();
		// The title is rebuilt from the config on each click because the menu is recognised only
		// by its title, so any other inventory with the same title gets the same handling.
		File playerhiderFile = new File(Main.getInstance().getDataFolder().getPath(), "playerhider.yml");
		YamlConfiguration playerhiderConfig = YamlConfiguration.loadConfiguration(playerhiderFile);

		String name = playerhiderConfig.getString("InventoryName");
		name = ChatColor.translateAlternateColorCodes('&', name);

		// Click outside of any inventory
		if (e.getClickedInventory() == null) {
			return;
		}

		if (e.getInventory().getTitle().equals(name)) {
			// Cancelling every click while the menu is open stops players from taking the menu
			// items out or moving their own items in.
			e.setCancelled(true);

			// Empty slot or item without a custom name
			if (e.getCurrentItem() != null && e.getCurrentItem().hasItemMeta()
					&& e.getCurrentItem().getItemMeta().hasDisplayName()) {
				// Display names are compared ignoring case here, unlike the case-sensitive match
				// that opens the menu.
				if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(
						ChatColor.translateAlternateColorCodes('&', playerhiderConfig.getString("Anzeigen.Displayname")))) {
					File messagesFile1 = new File(Main.getInstance().getDataFolder().getPath(), "messages.yml");
					YamlConfiguration messagesConfig1 = YamlConfiguration.loadConfiguration(messagesFile1);
					// A player not in Main.hider already sees everyone, so they are told so with
					// an anvil sound and nothing changes.
					if (!Main.hider.contains(p)) {
						String message = messagesConfig1.getString("IsShowAllPlayers");
						message = ChatColor.translateAlternateColorCodes('&', message);
						p.sendMessage(Main.prefix + message);
						p.playSound(p.getLocation(), Sound.ANVIL_LAND, 1, 1);
						p.closeInventory();
						return;
					}
					// showPlayer is called for each online player, which undoes the hidePlayer
					// calls made when hiding.
					for(Player player : Bukkit.getOnlinePlayers()){
		                    p.showPlayer(player);
		        }
					String message = ChatColor.translateAlternateColorCodes('&', messagesConfig1.getString("ShowAllPlayers"));
					// Removing the player from Main.hider also stops JoinListener from hiding
					// newcomers from them.
					Main.hider.remove(p);
					p.sendMessage(Main.prefix + message);
					p.playSound(p.getLocation(), Sound.LEVEL_UP, 1, 1);
					p.closeInventory();
				}
				if (e.getCurrentItem().getItemMeta().getDisplayName()
						.equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&',
								playerhiderConfig.getString("Verstecken.Displayname")))) {
					File messagesFile1 = new File(Main.getInstance().getDataFolder().getPath(), "messages.yml");
					YamlConfiguration messagesConfig1 = YamlConfiguration.loadConfiguration(messagesFile1);
					// A player already in Main.hider has everyone hidden, so they are only told so
					// with an anvil sound.
					if (Main.hider.contains(p)) {
						String message = messagesConfig1.getString("IsHideAllPlayers");
						message = ChatColor.translateAlternateColorCodes('&', message);
						p.sendMessage(Main.prefix + message);
						p.playSound(p.getLocation(), Sound.ANVIL_LAND, 1, 1);
						p.closeInventory();
						return;
					}
					// This hides only players online now; anyone joining later is hidden by
					// JoinListener because of the entry added below.
					for(Player player : Bukkit.getOnlinePlayers()){
	                        p.hidePlayer(player);
	                }
					String message = ChatColor.translateAlternateColorCodes('&', messagesConfig1.getString("HideAllPlayers"));
					Main.hider.add(p);
					p.sendMessage(Main.prefix + message);
					p.playSound(p.getLocation(), Sound.LEVEL_UP, 1, 1);
					p.closeInventory();
				}
			}

		}

	}

}
