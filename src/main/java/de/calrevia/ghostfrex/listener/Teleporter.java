/*
 * Opens a warp menu when a player right-clicks with the item named as the configured teleporter,
 * and teleports the player when an entry in that menu is clicked. Entry items, names and slots
 * come from teleporterinv.yml, which is reread on each event. Destinations come from LocationUtil
 * under fixed keys such as Location.Spawn and Location.Modus1, and chat texts come from
 * messages.yml. The click handler knows the menu only by its InventoryName title and each entry
 * only by its Displayname, so these values tie the two handlers together. There is one spawn entry
 * and four mode entries, Modus1 to Modus4, and all of them follow the same pattern.
 */
package de.calrevia.ghostfrex.listener;

import de.calrevia.ghostfrex.main.Main;
import de.calrevia.ghostfrex.utils.FileManager;
import de.calrevia.ghostfrex.utils.LocationUtil;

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

public class Teleporter implements Listener {

    @EventHandler
    public void onInteract(PlayerInteractEvent event){
        Player player = event.getPlayer();
        // Interactions with an empty hand or an unnamed item are not the teleporter item
        if(event.getItem() == null || !event.getItem().hasItemMeta() || !event.getItem().getItemMeta().hasDisplayName()){
            return;
        }
        // Only right-clicks count, on a block or in the air. The held item's name must equal the
        // translated configured name exactly, including colour codes and case.
        if(event.getItem().getItemMeta().getDisplayName().equals(ChatColor.translateAlternateColorCodes('&', FileManager.getTeleportername())) &&

                (event.getAction() == Action.RIGHT_CLICK_BLOCK || event.getAction() == Action.RIGHT_CLICK_AIR)){

            // The file is read on every use of the item, so layout changes apply at once.
            File datei = new File(Main.getInstance().getDataFolder().getPath(),"teleporterinv.yml");
            YamlConfiguration cfg = YamlConfiguration.loadConfiguration(datei);
            String name = ChatColor.translateAlternateColorCodes('&', cfg.getString("InventoryName"));

            // Unlike the item layout, the menu size comes from FileManager, not from this file.
            Inventory inventory = Bukkit.createInventory(null, FileManager.getInventorySize(), name);


            // The Short value is the stack's data value, which chooses a variant of the material.
            // Each menu item is a single stack of 1.
            ItemStack spawn = new ItemStack(Material.getMaterial(cfg.getString("Spawn.ItemType")), 1, (short) cfg.getInt("Spawn.Short"));
            ItemMeta spawnmeta = spawn.getItemMeta();
            spawnmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', cfg.getString("Spawn.Displayname")));
            spawn.setItemMeta(spawnmeta);

            //Modi
            ItemStack modus1 = new ItemStack(Material.getMaterial(cfg.getString("Modus1.ItemType")), 1, (short) cfg.getInt("Modus1.Short"));
            ItemMeta modus1meta = modus1.getItemMeta();
            modus1meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', cfg.getString("Modus1.Displayname")));
            modus1.setItemMeta(modus1meta);

            ItemStack modus2 = new ItemStack(Material.getMaterial(cfg.getString("Modus2.ItemType")), 1, (short) cfg.getInt("Modus2.Short"));
            ItemMeta modus2meta = modus2.getItemMeta();
            modus2meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', cfg.getString("Modus2.Displayname")));
            modus2.setItemMeta(modus2meta);

            ItemStack modus3 = new ItemStack(Material.getMaterial(cfg.getString("Modus3.ItemType")), 1, (short) cfg.getInt("Modus3.Short"));
            ItemMeta modus3meta = modus3.getItemMeta();
            modus3meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', cfg.getString("Modus3.Displayname")));
            modus3.setItemMeta(modus3meta);

            ItemStack modus4 = new ItemStack(Material.getMaterial(cfg.getString("Modus4.ItemType")), 1, (short) cfg.getInt("Modus4.Short"));
            ItemMeta modus4meta = modus4.getItemMeta();
            modus4meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', cfg.getString("Modus4.Displayname")));
            modus4.setItemMeta(modus4meta);

            inventory.clear();

            // Config slots are 1-based, so Spawn.Slot 9 puts the item at index 8, the end of the
            // first row. If two entries share a slot, the later setItem call replaces the earlier
            // item, so Modus4 wins over the others.
            inventory.setItem(cfg.getInt("Spawn.Slot")-1, spawn);

            inventory.setItem(cfg.getInt("Modus1.Slot")-1, modus1);
            inventory.setItem(cfg.getInt("Modus2.Slot")-1, modus2);
            inventory.setItem(cfg.getInt("Modus3.Slot")-1, modus3);
            inventory.setItem(cfg.getInt("Modus4.Slot")-1, modus4);

            // Each use builds a new inventory, so every player gets a separate copy of the menu.
            player.openInventory(inventory);

        }

    }

    @EventHandler
    public void onClick(InventoryClickEvent event){

        // Teleports and sounds apply only to players, so clicks by other entities are ignored.
        if(!(event.getWhoClicked() instanceof Player)){
            return;
        }
        Player player = (Player)event.getWhoClicked();

        // This file is loaded for every click in any inventory, because the title is needed before
        // the menu can be recognised.
        File datei = new File(Main.getInstance().getDataFolder().getPath(),"teleporterinv.yml");
        YamlConfiguration cfg = YamlConfiguration.loadConfiguration(datei);
        String name = ChatColor.translateAlternateColorCodes('&', cfg.getString("InventoryName"));

        // Any inventory with this title is treated as the warp menu, and all clicks while it is
        // open are cancelled, so no item is moved into it from the player's own inventory.
        if(event.getInventory().getTitle().equals(name)){
            event.setCancelled(true);

            // Empty slots and unnamed items match no warp entry
            if(event.getCurrentItem() == null || !event.getCurrentItem().hasItemMeta() || !event.getCurrentItem().getItemMeta().hasDisplayName()){
                return;
            }

            // Display names match ignoring case. Each entry below is a separate if, so an item
            // whose name matched several entries would run each matching branch in order, spawn
            // first.
            if(event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&', cfg.getString("Spawn.Displayname")))){
                File datei2 = new File(Main.getInstance().getDataFolder().getPath(), "messages.yml");
                YamlConfiguration cfg2 = YamlConfiguration.loadConfiguration(datei2);
                // The try covers the message lookup, the teleport and the sound. A failure in any
                // of them, including an exception thrown while the location is fetched, goes to
                // the catch and shows the not-found message instead.
                try {
                    String msg = ChatColor.translateAlternateColorCodes('&', cfg2.getString("TeleportToSpawn"));

                    player.teleport(LocationUtil.getLocation("Location.Spawn"));
                    // The sound is played at the player's location read after the teleport, so it
                    // sounds at the destination; volume 1 and pitch 1 are the normal level and
                    // speed.
                    player.playSound(player.getLocation(), Sound.ENDERMAN_TELEPORT, 1, 1);
                    player.sendMessage(Main.prefix + msg);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // The failure message is sent without Main.prefix, unlike the success message.
                    String msg = ChatColor.translateAlternateColorCodes('&', cfg2.getString("NoSpawnIsExist"));
                    player.sendMessage(msg);
                }
            }

            if(event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&', cfg.getString("Modus1.Displayname")))){
                File datei2 = new File(Main.getInstance().getDataFolder().getPath(), "messages.yml");
                YamlConfiguration cfg2 = YamlConfiguration.loadConfiguration(datei2);
                try {

                    String msg = ChatColor.translateAlternateColorCodes('&', cfg2.getString("TeleportToWarp"));
                    // %warp% is replaced by the entry's translated display name. For example, with
                    // Displayname "&6Modus1", every %warp% in the template shows that name in
                    // gold.
                    msg = msg.replace("%warp%",ChatColor.translateAlternateColorCodes('&',cfg.getString("Modus1.Displayname")));


                    // The location key is fixed for each entry in code; only the item's look and
                    // slot come from teleporterinv.yml.
                    player.teleport(LocationUtil.getLocation("Location.Modus1"));
                    player.playSound(player.getLocation(), Sound.ENDERMAN_TELEPORT, 1, 1);
                    player.sendMessage(Main.prefix + msg);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // All mode entries share the NoSelectedSpawnIsExist message, while the spawn
                    // entry uses NoSpawnIsExist.
                    String msg = ChatColor.translateAlternateColorCodes('&', cfg2.getString("NoSelectedSpawnIsExist"));
                    player.sendMessage(msg);
                }
            }

            if(event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&', cfg.getString("Modus2.Displayname")))){
                File datei2 = new File(Main.getInstance().getDataFolder().getPath(), "messages.yml");
                YamlConfiguration cfg2 = YamlConfiguration.loadConfiguration(datei2);
                try {

                    String msg = ChatColor.translateAlternateColorCodes('&', cfg2.getString("TeleportToWarp"));
                    // This is the same template as Modus1, filled with Modus2's display name.
                    msg = msg.replace("%warp%",ChatColor.translateAlternateColorCodes('&',cfg.getString("Modus2.Displayname")));


                    player.teleport(LocationUtil.getLocation("Location.Modus2"));
                    player.playSound(player.getLocation(), Sound.ENDERMAN_TELEPORT, 1, 1);
                    player.sendMessage(Main.prefix + msg);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    String msg = ChatColor.translateAlternateColorCodes('&', cfg2.getString("NoSelectedSpawnIsExist"));
                    player.sendMessage(msg);
                }
            }

            // Modus3 follows the Modus1 pattern, with its own display name and Location.Modus3.
            if(event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&', cfg.getString("Modus3.Displayname")))){
                File datei2 = new File(Main.getInstance().getDataFolder().getPath(), "messages.yml");
                YamlConfiguration cfg2 = YamlConfiguration.loadConfiguration(datei2);
                try {

                    String msg = ChatColor.translateAlternateColorCodes('&', cfg2.getString("TeleportToWarp"));
                    msg = msg.replace("%warp%",ChatColor.translateAlternateColorCodes('&',cfg.getString("Modus3.Displayname")));


                    player.teleport(LocationUtil.getLocation("Location.Modus3"));
                    player.playSound(player.getLocation(), Sound.ENDERMAN_TELEPORT, 1, 1);
                    player.sendMessage(Main.prefix + msg);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    String msg = ChatColor.translateAlternateColorCodes('&', cfg2.getString("NoSelectedSpawnIsExist"));
                    player.sendMessage(msg);
                }
            }

            // Modus4 is the last entry. A click on a named item that matches none of the entries
            // is still cancelled and otherwise ignored.
            if(event.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&', cfg.getString("Modus4.Displayname")))){
                File datei2 = new File(Main.getInstance().getDataFolder().getPath(), "messages.yml");
                YamlConfiguration cfg2 = YamlConfiguration.loadConfiguration(datei2);
                try {

                    String msg = ChatColor.translateAlternateColorCodes('&', cfg2.getString("TeleportToWarp"));
                    msg = msg.replace("%warp%",ChatColor.translateAlternateColorCodes('&',cfg.getString("Modus4.Displayname")));


                    player.teleport(LocationUtil.getLocation("Location.Modus4"));
                    player.playSound(player.getLocation(), Sound.ENDERMAN_TELEPORT, 1, 1);
                    player.sendMessage(Main.prefix + msg);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // As with the other mode entries, this message goes out without the plugin
                    // prefix and without a %warp% replacement.
                    String msg = ChatColor.translateAlternateColorCodes('&', cfg2.getString("NoSelectedSpawnIsExist"));
                    player.sendMessage(msg);
                }
            }

        }

    }




}
