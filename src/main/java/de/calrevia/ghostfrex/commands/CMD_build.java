/*
 * Toggles build mode for a player who holds lobby.build. The player is added to or removed from
 * the shared Main.build collection, and the game mode switches to creative on entry and adventure
 * on exit. Each reply is read from messages.yml in the plugin data folder, colour-translated from
 * '&' codes and sent with Main.prefix. Consoles get NoConsoleCommand, players without the
 * permission get NoPermission, and arguments are ignored.
 */
package de.calrevia.ghostfrex.commands;

import de.calrevia.ghostfrex.main.Main;

import java.io.File;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class CMD_build implements CommandExecutor {

@Override
@SuppressWarnings({ "unused", "deprecation" })
public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
// The console has no game mode to toggle, so it gets the NoConsoleCommand message.
if (!(sender instanceof Player)) {
File messagesFile = new File(Main.getInstance().getDataFolder().getPath(), "messages.yml");
YamlConfiguration messagesConfig = YamlConfiguration.loadConfiguration(messagesFile);
sender.sendMessage(Main.prefix + ChatColor.translateAlternateColorCodes('&', messagesConfig.getString("NoConsoleCommand")));
// Returning true on every path keeps Bukkit from echoing the command's usage text.
return true;
}
Player p = (Player) sender;
                if (p.hasPermission("lobby.build")) {
                         // Membership in Main.build is the only toggle state, so a player already
                         // listed leaves build mode and anyone else enters it.
                         if(Main.build.contains(p)){
                        	 Main.build.remove(p);
                        	 File messagesFile = new File(Main.getInstance().getDataFolder().getPath(), "messages.yml");
                        	 YamlConfiguration messagesConfig = YamlConfiguration.loadConfiguration(messagesFile);
           					String message = messagesConfig.getString("LeaveBuildMode");
           					message = ChatColor.translateAlternateColorCodes('&', message);
           					p.sendMessage(Main.prefix + message);
           					// Leaving always sets adventure rather than restoring the mode the
           					// player had before entering.
           					p.setGameMode(GameMode.ADVENTURE);
                                }else{
                                        Main.build.add(p);
                                        File messagesFile = new File(Main.getInstance().getDataFolder().getPath(), "messages.yml");
                                        YamlConfiguration messagesConfig = YamlConfiguration.loadConfiguration(messagesFile);
                                        String message = ChatColor.translateAlternateColorCodes('&',messagesConfig.getString("JoinBuildMode"));
                                        p.sendMessage(Main.prefix + message);
                                        p.setGameMode(GameMode.CREATIVE);
                                        }
            } else {
    			// messages.yml is loaded from disk on each call, so edits to it show up without a
    			// reload.
    			File messagesFile = new File(Main.getInstance().getDataFolder().getPath(), "messages.yml");
    			YamlConfiguration messagesConfig = YamlConfiguration.loadConfiguration(messagesFile);
    			String message = messagesConfig.getString("NoPermission");
    			message = ChatColor.translateAlternateColorCodes('&', message);
    			p.sendMessage(Main.prefix + message);
    		    }
            return true;
}

	

}
