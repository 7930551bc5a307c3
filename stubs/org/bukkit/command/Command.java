// Stand-in for the Bukkit server API (stubs/), written from this plug-in's callers; not part of the plug-in jar.
package org.bukkit.command;

/** A command that plugin.yml declares; the server runs it through its executor. */
public class Command {

	private CommandExecutor executor;

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	/**
	 * Unlike Bukkit, false sends no usage message.
	 */
	public boolean execute(CommandSender sender, String label, String[] args) {
		return executor.onCommand(sender, this, label, args);
	}
}
