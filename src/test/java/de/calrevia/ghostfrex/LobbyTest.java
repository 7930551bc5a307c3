/*
 * Every test gets a fresh temporary folder and a new Server, so the plug-in writes its default
 * files again each time. Each test then drives it with console lines such as "join Alex", "Alex
 * /build", "use Alex 2" and "click Alex 7". It checks the lines printed meanwhile and the YAML
 * files under the data folder. Console slot numbers count from 1, because Server.console subtracts
 * one before reading the inventory.
 */
package de.calrevia.ghostfrex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Each job driven through the stand-in server's console, with the plug-in enabled from plugin.yml. */
public class LobbyTest {

	/**
	 * The value Main.prefix is expected to have: the Prefix from messages.yml with its colour
	 * codes translated, plus the trailing space.
	 */
	private static final String PREFIX = "§aLobbySystem §8| ";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final PrintStream stdout = System.out;
	private Server server;

	@Before
	public void start() throws Exception {
		// Redirected before the Server is built, so that its enabling lines stay off the real
		// console.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		server = new Server(folder.getRoot());
	}

	@After
	public void stop() {
		System.setOut(stdout);
	}

	/** Runs the console lines and gives what the server printed meanwhile. */
	private String run(String... lines) throws Exception {
		// Clearing first drops earlier output, such as the enabling line, so each call returns
		// only what its own lines caused.
		out.reset();
		for (String line : lines) {
			server.console(line);
		}
		return out.toString("UTF-8");
	}

	private File file(String name) {
		// Matches the data folder the Server builds, plugins/ plus the name in plugin.yml, under
		// the temporary root.
		return new File(folder.getRoot(), "plugins/Lobby/" + name);
	}

	private String read(String name) throws Exception {
		return new String(Files.readAllBytes(file(name).toPath()), StandardCharsets.UTF_8);
	}

	private void edit(String name, String from, String to) throws Exception {
		String text = read(name);
		// Failing here keeps a changed default file from making the edit a silent no-op. Note that
		// replace changes every occurrence, not only the first.
		assertTrue(name + " lacks " + from, text.contains(from));
		Files.write(file(name).toPath(), text.replace(from, to).getBytes(StandardCharsets.UTF_8));
	}

	@Test
	public void startWritesTheFilesKeepsEditsAndRewritesPermissions() throws Exception {
		for (String name : new String[] { "permissions.yml", "messages.yml", "settings.yml", "items.yml",
				"teleporterinv.yml", "playerhider.yml", "serverwechsler.yml" }) {
			assertTrue(name, read(name).startsWith("# Die "));
		}
		assertTrue(read("serverwechsler.yml").contains("InventorySize: 18"));
		edit("messages.yml", "Der Spawn wurde gesetzt!", "Spawn steht!");
		edit("permissions.yml", "lobby.build", "other.build");
		// A second Server on the same folder enables the plug-in again, as after a restart. The
		// edited message is expected to survive, while the permission file is expected to be
		// written back to its default.
		server = new Server(folder.getRoot());
		assertTrue(read("permissions.yml").contains("buildmode: lobby.build"));
		assertTrue(read("messages.yml").contains("QuitMessage"));
		assertTrue(run("join Alex", "op Alex", "Alex /setspawn spawn").contains("[Alex] " + PREFIX + "§7Spawn steht!"));
	}

	@Test
	public void buildTogglesBuildModeForThoseWithPermission() throws Exception {
		// In the Server an operator holds every permission and anyone else holds none, so Alex may
		// build and Bob may not.
		run("join Alex", "join Bob", "op Alex");
		String out = run("Alex /build", "look Alex");
		assertTrue(out.contains("[Alex] " + PREFIX + "§7Dein BuildModus wurde §aaktiviert§7!"));
		assertTrue(out.contains(", CREATIVE,"));
		out = run("Alex /build", "look Alex");
		assertTrue(out.contains("[Alex] " + PREFIX + "§7Dein BuildModus wurde §cdeaktiviert§7!"));
		// Leaving build mode gives ADVENTURE, the mode join sets, and not SURVIVAL, the mode a new
		// Player starts with.
		assertTrue(out.contains(", ADVENTURE,"));
		out = run("Bob /build", "look Bob");
		assertTrue(out.contains("[Bob] " + PREFIX + "§cDu hast keine Rechte dazu!"));
		assertTrue(out.contains(", ADVENTURE,"));
	}

	@Test
	public void setspawnStoresWhereThePlayerStands() throws Exception {
		run("join Alex", "op Alex", "move Alex 10 65 -3");
		assertTrue(run("Alex /setspawn SPAWN").contains("[Alex] " + PREFIX + "§7Der Spawn wurde gesetzt!"));
		assertTrue(run("Alex /setspawn Modus3").contains("[Alex] " + PREFIX + "§7Der Warp §eModus3 §7wurde gesetzt!"));
		// Bob's join teleports him to the stored spawn. Location.toString prints the world name
		// first, then x, y and z.
		assertTrue(run("join Bob").contains("[teleport] Bob -> world 10.0 65.0 -3.0"));
	}

	@Test
	public void setspawnRefusesWrongArgumentsConsoleAndMissingPermission() throws Exception {
		run("join Alex", "join Bob", "op Alex");
		String syntax = "[Alex] " + PREFIX + "§cSyntax: §7/setspawn <Spawn/Modus1/Modus2/Modus3/Modus4>";
		assertTrue(run("Alex /setspawn").contains(syntax));
		assertTrue(run("Alex /setspawn spawn modus1").contains(syntax));
		assertTrue(run("Alex /setspawn modus5").contains(syntax));
		// No refused call may create locations.yml, so every check must run before anything is
		// saved.
		assertFalse(file("locations.yml").exists());
		// The sender name console maps to the Server's console sender, which is not a Player.
		assertTrue(run("console /setspawn spawn").contains("[console] " + PREFIX + "§cDieser Command ist für einen Spieler geeignet!"));
		assertTrue(run("Bob /setspawn spawn").contains("[Bob] " + PREFIX + "§cDu hast keine Rechte dazu!"));
		assertFalse(file("locations.yml").exists());
	}

	@Test
	public void joinPreparesThePlayer() throws Exception {
		String out = run("join Alex", "look Alex");
		assertTrue(out.contains("[Alex] §cDer Spawn wurde noch nicht gesetzt!"));
		assertTrue(out.contains("[broadcast] " + PREFIX + "§8[§a+§8] §7Alex"));
		// The Server's setMaxHealth clamps current health down to the new maximum, so "6.0 of 6.0"
		// follows from lowering the maximum to 6.
		assertTrue(out.contains(", ADVENTURE, health 6.0 of 6.0, food 20,"));
		assertTrue(out.contains("slot 1: 1x COMPASS:0 §aTeleporter\n"));
		assertTrue(out.contains("slot 2: 1x INK_SACK:2 §eSpieler Verstecken\n"));
		assertTrue(out.contains("slot 8: 1x SKULL_ITEM:3 §dFreunde (owner Alex)\n"));
		assertTrue(out.contains("slot 9: 1x NETHER_STAR:0 §6Server wechseln\n"));
	}

	@Test
	public void quitIsBroadcast() throws Exception {
		run("join Alex");
		assertTrue(run("quit Alex").contains("[broadcast] " + PREFIX + "§8[§c-§8] §7Alex"));
	}

	@Test
	public void switchesInTheFilesTurnOffMessagesAndFriendHead() throws Exception {
		edit("messages.yml", "JoinMessageBoolean: true", "JoinMessageBoolean: false");
		edit("items.yml", "Aktive: true", "Aktive: false");
		String out = run("join Alex", "look Alex", "quit Alex");
		assertFalse(out.contains("[broadcast]"));
		// The files are edited after enabling and without a new Server. The plug-in is therefore
		// expected to read them when each event happens.
		assertFalse(out.contains("slot 8:"));
	}

	@Test
	public void teleporterMenuTeleportsToStoredWarps() throws Exception {
		run("join Alex", "op Alex", "move Alex 1 70 2", "Alex /setspawn modus1");
		String out = run("use Alex 1");
		assertTrue(out.contains("[menu] Alex opens '§aTeleporter' (size 45)\n  slot 11: 1x BARRIER:8 §aModus1\n"
				+ "  slot 13: 1x BARRIER:8 §aModus2\n  slot 15: 1x BARRIER:8 §aModus3\n"
				+ "  slot 17: 1x BARRIER:8 §aModus4\n  slot 25: 1x SLIME_BALL:8 §aSpawn\n"));
		out = run("click Alex 11");
		assertTrue(out.contains("[teleport] Alex -> world 1.0 70.0 2.0"));
		assertTrue(out.contains("[sound] Alex hears ENDERMAN_TELEPORT"));
		assertTrue(out.contains("[Alex] " + PREFIX + "§7Du wurdest zum Warp §aModus1 §7teleportiert!"));
	}

	@Test
	public void teleporterMenuReportsMissingWarpsAndKeepsItsItems() throws Exception {
		run("join Alex", "use Alex 1");
		// Comparing the whole output shows that the menu is not closed and that the spawn message
		// carries no prefix.
		assertEquals("[Alex] §cDer Spawn wurde noch nicht gesetzt!\n", run("click Alex 25"));
		assertEquals("[Alex] §cDieser Warp wurde noch nicht gesetzt!\n", run("click Alex 13"));
		assertEquals("", run("click Alex 1"));
		// The same message a second time shows the first click on 13 was cancelled. An uncancelled
		// click makes Server.console empty the slot, and the repeat would then print nothing, as
		// slot 1 does.
		assertEquals("[Alex] §cDieser Warp wurde noch nicht gesetzt!\n", run("click Alex 13"));
	}

	@Test
	public void playerHiderHidesAndShowsEveryone() throws Exception {
		run("join Alex", "join Bob");
		// Carl joins after Alex hid everyone and is hidden too, so joining players are expected to
		// be checked against the hider list.
		String out = run("use Alex 2", "click Alex 7", "join Carl", "look Alex");
		assertTrue(out.contains("[menu] Alex opens '§6Spieler verstecken' (size 9)"));
		assertTrue(out.contains("[Alex] " + PREFIX + "§7Dir werden nun alle Spieler §cversteckt"));
		// Alex never appears in his own list, because Player.hidePlayer skips the player themself.
		assertTrue(out.contains("cannot see [Bob, Carl]"));
		assertTrue(run("use Alex 2", "click Alex 7").contains("[Alex] " + PREFIX + "§cDir werden bereits alle Spieler versteckt!"));
		out = run("use Alex 2", "click Alex 3", "look Alex");
		assertTrue(out.contains("[Alex] " + PREFIX + "§7Dir werden nun alle Spieler §aangezeigt"));
		assertTrue(out.contains("cannot see []"));
		assertTrue(run("use Alex 2", "click Alex 3").contains("[Alex] " + PREFIX + "§cDir werden bereits alle Spieler angezeigt!"));
	}

	@Test
	public void serverSwitcherSendsConnectToTheProxy() throws Exception {
		run("join Alex", "use Alex 9");
		String out = run("click Alex 3");
		assertTrue(out.contains("[Alex] " + PREFIX + "§7Du wirst nun auf die §aLobby §7verschoben§7!"));
		// The payload is printed as the strings read back with readUTF, so "Connect lobby" is two
		// strings.
		assertTrue(out.contains("[plugin message] Alex BungeeCord: Connect lobby"));
		// There is no second use before this click, so the menu is expected to stay open after the
		// first switch.
		out = run("click Alex 7");
		assertTrue(out.contains("[Alex] " + PREFIX + "§7Du wirst nun auf die §6PremiumLobby §7verschoben§7!"));
		assertTrue(out.contains("[plugin message] Alex BungeeCord: Connect premiumlobby"));
	}

	@Test
	public void serverSwitcherMenuFollowsServerwechslerYml() throws Exception {
		edit("serverwechsler.yml", "Slot: 7", "Slot: 14");
		// Moving the entry to slot 14 works in an 18-slot menu, so both the slot and the size are
		// expected to come from serverwechsler.yml.
		assertTrue(run("join Alex", "use Alex 9").contains("(size 18)\n  slot 3: 1x INK_SACK:10 §aLobby-1\n  slot 14: 1x INK_SACK:14 §6PremiumLobby-1\n"));
		edit("serverwechsler.yml", "Aktive: true", "Aktive: false");
		assertTrue(run("use Alex 9").endsWith("(size 18)\n  slot 3: 1x INK_SACK:10 §aLobby-1\n"));
	}

	@Test
	public void friendHeadRunsTheFriendCommand() throws Exception {
		run("join Alex");
		String out = run("use Alex 8");
		// plugin.yml does not declare friendgui, so the Server answers with its unknown-command
		// text.
		assertTrue(out.contains("[command] Alex performs /friendgui"));
		assertTrue(out.contains("[Alex] Unknown command."));
	}
}
