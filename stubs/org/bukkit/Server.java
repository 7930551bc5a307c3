// Stand-in for the Bukkit server API (stubs/), written from this plug-in's callers; not part of the plug-in jar.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.messaging.Messenger;
import org.yaml.snakeyaml.Yaml;

/**
 * Loads the plug-in that plugin.yml on the class path names, with the data folder plugins/NAME
 * under the given folder, then takes console lines (see README.md) and prints what happens.
 */
public class Server {

	private final World world = new World("world");
	private final Map<String, Player> online = new LinkedHashMap<>();
	private final Set<String> ops = new HashSet<>();
	private final Map<String, Command> commands = new HashMap<>();
	private final PluginManager pluginManager = new PluginManager();
	private final Messenger messenger = new Messenger();
	private final CommandSender console = message -> System.out.println("[console] " + message);

	public Server(File folder) throws ReflectiveOperationException {
		Bukkit.server = this;
		Map<String, Object> description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
			commands.put(name.toString(), new Command());
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, new File(folder, "plugins/" + description.get("name")));
		plugin.onEnable();
		System.out.println("[server] " + description.get("name") + " enabled");
	}

	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		Server server = new Server(new File("."));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			server.console(line);
		}
	}

	public void console(String line) {
		String[] words = line.trim().split(" +");
		try {
			switch (words[0]) {
			case "":
				break;
			case "join":
				// Every join places the player at 0, 64, 0 in the one world, whatever happened
				// before. Bukkit puts a returning player back where they left.
				Player joined = new Player(this, words[1], new Location(world, 0, 64, 0, 0, 0));
				online.put(words[1], joined);
				PlayerJoinEvent join = new PlayerJoinEvent(joined, "\u00a7e" + words[1] + " joined the game");
				pluginManager.callEvent(join);
				broadcast(join.getJoinMessage());
				break;
			case "quit":
				PlayerQuitEvent quit = new PlayerQuitEvent(player(words[1]), "\u00a7e" + words[1] + " left the game");
				pluginManager.callEvent(quit);
				online.remove(words[1]);
				broadcast(quit.getQuitMessage());
				break;
			case "op":
				ops.add(words[1]);
				System.out.println("[server] " + words[1] + " is an operator now");
				break;
			case "move":
				player(words[1]).teleport(new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]),
						Double.parseDouble(words[4]), 0, 0));
				break;
			case "use":
				Player user = player(words[1]);
				pluginManager.callEvent(new PlayerInteractEvent(user, Action.RIGHT_CLICK_AIR,
						user.getInventory().getItem(Integer.parseInt(words[2]) - 1)));
				break;
			case "click":
				Inventory menu = player(words[1]).getOpenInventory();
				if (menu == null) {
					throw new IllegalStateException(words[1] + " has no menu open");
				}
				int slot = Integer.parseInt(words[2]) - 1;
				InventoryClickEvent click = new InventoryClickEvent(player(words[1]), menu, slot);
				pluginManager.callEvent(click);
				if (!click.isCancelled()) {
					// An uncancelled click empties the slot here, while Bukkit moves the clicked
					// item onto the cursor.
					menu.setItem(slot, null);
				}
				break;
			case "look":
				player(words[1]).look();
				break;
			default:
				if (words.length < 2 || !words[1].startsWith("/")) {
					throw new IllegalArgumentException("unknown console line");
				}
				dispatchCommand(words[0].equals("console") ? console : player(words[0]), line.substring(line.indexOf('/') + 1));
			}
		} catch (RuntimeException ex) {
			System.out.println("[error] " + ex);
		}
	}

	private Player player(String name) {
		Player player = online.get(name);
		if (player == null) {
			throw new IllegalArgumentException(name + " is not online");
		}
		return player;
	}

	private void broadcast(String message) {
		if (message != null) {
			System.out.println("[broadcast] " + message);
		}
	}

	/** Runs the executor of a command that plugin.yml declares; any other is unknown. */
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().split(" +");
		Command command = commands.get(words[0].toLowerCase());
		// Only commands that plugin.yml declares are known here. Bukkit also knows its own
		// commands and the vanilla ones, such as /help.
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return false;
		}
		// A false result is only returned here. Bukkit also sends the command's usage text from
		// plugin.yml when an executor returns false.
		return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	public Command getPluginCommand(String name) {
		return commands.get(name);
	}

	public boolean isOp(String name) {
		return ops.contains(name);
	}

	public Collection<Player> getOnlinePlayers() {
		return online.values();
	}

	public World getWorld(String name) {
		if (name == null) {
			throw new IllegalArgumentException("Name cannot be null");
		}
		return world.getName().equals(name) ? world : null;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public Messenger getMessenger() {
		return messenger;
	}
}
