// Stand-in for the Bukkit server API (stubs/), written from this plug-in's callers; not part of the plug-in jar.
package org.bukkit.command;

public interface CommandExecutor {

	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
