/*
 * Opens a server-selection menu when a player right-clicks while holding the item whose name
 * matches the configured switcher name, and turns clicks in that menu into BungeeCord connect
 * requests. Both handlers reload serverwechsler.yml on each event, so edits to that file apply
 * without a restart. The file is the link between the two handlers: the click handler recognises
 * the menu only by its InventoryName title and each entry only by its Displayname. Chat messages
 * shown on connect come from messages.yml.
 */
package de.calrevia.ghostfrex.listener;

import de.calrevia.ghostfrex.main.Main;
import de.calrevia.ghostfrex.utils.FileManager;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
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

public class Serverswitcher implements Listener {

    @EventHandler
    @SuppressWarnings("deprecation")
    public void onInteract(PlayerInteractEvent event){
        Player player = event.getPlayer();
        // Interactions with an empty hand or an unnamed item are not the switcher item
        if(event.getItem() == null || !event.getItem().hasItemMeta() || !event.getItem().getItemMeta().hasDisplayName()){
            return;
        }
        // Only right-clicks count, on a block or in the air. The held item's name must equal the
        // translated configured name exactly, colour codes and case included.
        if(event.getItem().getItemMeta().getDisplayName().equals(ChatColor.translateAlternateColorCodes('&', FileManager.getServerswitcher())) &&

                (event.getAction() == Action.RIGHT_CLICK_BLOCK || event.getAction() == Action.RIGHT_CLICK_AIR)){

            // The layout is read from serverwechsler.yml in the plugin data folder each time the
            // item is used.
            File datei = new File(Main.getInstance().getDataFolder().getPath(),"serverwechsler.yml");
            YamlConfiguration cfg = YamlConfiguration.loadConfiguration(datei);
            String name = ChatColor.translateAlternateColorCodes('&', cfg.getString("InventoryName"));

            // The size comes from serverwechsler.yml's InventorySize; it must be a multiple of 9
            // or inventory creation fails.
            Inventory inventory = Bukkit.createInventory(null, cfg.getInt("InventorySize"), name);


            // The Short value becomes the stack's data value, which picks a variant of the
            // material such as a wool colour. Each menu item is a single stack of 1.
            ItemStack lobby = new ItemStack(Material.getMaterial(cfg.getString("Lobby.ItemType")), 1, (short) cfg.getInt("Lobby.Short"));
            ItemMeta lobbymeta = lobby.getItemMeta();
            lobbymeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', cfg.getString("Lobby.Displayname")));
            lobby.setItemMeta(lobbymeta);

            ItemStack premiumlobby = new ItemStack(Material.getMaterial(cfg.getString("PremiumLobby.ItemType")), 1, (short) cfg.getInt("PremiumLobby.Short"));
            ItemMeta premiumlobbymeta = premiumlobby.getItemMeta();
            premiumlobbymeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', cfg.getString("PremiumLobby.Displayname")));
            premiumlobby.setItemMeta(premiumlobbymeta);


            inventory.clear();

            // Slots in the file count from 1, so Lobby.Slot 1 lands at index 0, the top-left cell.
            inventory.setItem(cfg.getInt("Lobby.Slot")-1, lobby);
            // A missing Aktive key reads as false, so the premium entry is then left out of the
            // menu.
            if(cfg.getBoolean("PremiumLobby.Aktive")) {
                inventory.setItem(cfg.getInt("PremiumLobby.Slot") - 1, premiumlobby);
            }

            // Each use builds a new inventory, so every player gets a separate copy of the menu.
            player.openInventory(inventory);

        }

    }

    @EventHandler
    public void onClick(InventoryClickEvent event){

        // Only players can be sent to another server, so clicks by other entities are ignored.
        if(!(event.getWhoClicked() instanceof Player)){
            return;
        }
        Player player = (Player)event.getWhoClicked();

        // This file is loaded for every inventory click on the server, before the title check,
        // because the title is needed to recognise the menu.
        File datei = new File(Main.getInstance().getDataFolder().getPath(),"serverwechsler.yml");
        YamlConfiguration cfg = YamlConfiguration.loadConfiguration(datei);
        String name = ChatColor.translateAlternateColorCodes('&', cfg.getString("InventoryName"));

        // Matching is by title alone, so any other inventory with the same title is handled as
        // this menu too.
        if(event.getInventory().getTitle().equals(name)){
            // Cancelling every click while the menu is open stops the player from taking the
            // display items or moving their own items into it.
            event.setCancelled(true);

            // Empty slots and unnamed items match no server entry
            if(event.getCurrentItem() == null || !event.getCurrentItem().hasItemMeta() || !event.getCurrentItem().getItemMeta().hasDisplayName()){
                return;
            }

            // Display names are compared ignoring case here, unlike the exact match used to detect
            // the switcher item.
            if(event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&', cfg.getString("Lobby.Displayname")))){
                File datei2 = new File(Main.getInstance().getDataFolder().getPath(), "messages.yml");
                YamlConfiguration cfg2 = YamlConfiguration.loadConfiguration(datei2);
                String msg = ChatColor.translateAlternateColorCodes('&', cfg2.getString("ConnectLobby"));

                // The payload follows the BungeeCord plugin-message format: the subcommand
                // "Connect" followed by the target server name, each written by writeUTF with a
                // two-byte length prefix.
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                DataOutputStream out = new DataOutputStream(bytes);

                try {
                    out.writeUTF("Connect");
                    out.writeUTF(cfg.getString("Lobby.Servername"));
                } catch (IOException ex) {
                    // A ByteArrayOutputStream does no real I/O, but writeUTF can still throw
                    // UTFDataFormatException for a string over 65535 encoded bytes.
                    ex.printStackTrace();
                }
                        // The confirmation is sent with the plugin prefix, then the connect
                        // payload goes out on the BungeeCord channel through this player's
                        // connection.
                        player.sendMessage(Main.prefix + msg);
                        player.sendPluginMessage(Main.getInstance(), "BungeeCord", bytes.toByteArray());
            }

            // This is a separate if, not an else, so an item whose name matched both entries would
            // send both requests, lobby first.
            if(event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&', cfg.getString("PremiumLobby.Displayname")))){
                File datei2 = new File(Main.getInstance().getDataFolder().getPath(), "messages.yml");
                YamlConfiguration cfg2 = YamlConfiguration.loadConfiguration(datei2);
                String msg = ChatColor.translateAlternateColorCodes('&', cfg2.getString("ConnectPremiumLobby"));

                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                DataOutputStream out = new DataOutputStream(bytes);

                try {
                    out.writeUTF("Connect");
                    out.writeUTF(cfg.getString("PremiumLobby.Servername"));
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
                // Same flow as the lobby branch, using the ConnectPremiumLobby message and
                // PremiumLobby.Servername.
                player.sendMessage(Main.prefix + msg);
                player.sendPluginMessage(Main.getInstance(), "BungeeCord", bytes.toByteArray());
            }

        }

    }




}
