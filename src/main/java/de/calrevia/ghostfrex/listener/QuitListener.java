/*
 * Sets or suppresses the quit broadcast. When FileManager.getJoinBoolean is true, the QuitMessage
 * text from messages.yml, with %player% replaced by the leaving player's name, is
 * colour-translated and prefixed with Main.prefix. Otherwise the message is null, so nothing is
 * broadcast. The same flag controls join messages in JoinListener.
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
import org.bukkit.event.player.PlayerQuitEvent;

public class QuitListener implements Listener{
	
	@EventHandler
	public void onQuit(PlayerQuitEvent e) {
		Player p = e.getPlayer();
		if(FileManager.getJoinBoolean()){
			File messagesFile1 = new File(Main.getInstance().getDataFolder().getPath(), "messages.yml");
			YamlConfiguration messagesConfig2 = YamlConfiguration.loadConfiguration(messagesFile1);
			String quitmessage = messagesConfig2.getString("QuitMessage");
			quitmessage = quitmessage.replace("%player%", p.getName());
			e.setQuitMessage(Main.prefix + ChatColor.translateAlternateColorCodes('&', quitmessage));
		}else{
			e.setQuitMessage(null);
		}


	}

}
