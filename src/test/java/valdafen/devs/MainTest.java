/*
 * Runs the plug-in end to end on the stub server and checks the exact text it prints. Each test
 * gets a fresh temporary plugins folder, a server that has loaded the plug-in from the test class
 * path, and System.out captured in a buffer. Console and player messages both print to System.out,
 * so every message lands in that buffer. output() empties the buffer after each read, so each
 * assertion sees only what came after the previous read. editConfig reads and rewrites config.yml
 * on disk, so tests can inspect the saved YAML or edit it by hand before a reload.
 */
package valdafen.devs;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.BanList;
import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.event.player.PlayerLoginEvent.Result;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MainTest {

	/**
	 * JUnit makes a new folder for each test, so one test's config.yml never leaks into another.
	 */
	@TempDir
	File plugins;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;

	@BeforeEach
	void start() throws Exception {
		// Has to come before load, because the first test expects the startup message in the
		// buffer.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		server = new Server(plugins);
		server.load(getClass().getClassLoader());
	}

	/**
	 * Returns the text printed since the last call and clears the buffer, so the next call starts
	 * empty.
	 */
	private String output() throws Exception {
		String text = out.toString("UTF-8");
		out.reset();
		return text;
	}

	private String console(String line) throws Exception {
		// Drops anything printed earlier so the result holds only this command's messages.
		output();
		server.dispatchCommand(Bukkit.getConsoleSender(), line);
		return output();
	}

	/**
	 * Returns the text as it was before the edit, so editConfig("", "") rewrites the file
	 * unchanged and just reads it.
	 */
	private String editConfig(String from, String to) throws Exception {
		File config = new File(plugins, "ValdaFen/config.yml");
		String text = new String(Files.readAllBytes(config.toPath()), "UTF-8");
		Files.write(config.toPath(), text.replace(from, to).getBytes("UTF-8"));
		return text;
	}

	@Test
	void startNamesTheVersionAndWritesTheDefaults() throws Exception {
		assertEquals("§9Valdafen v0.1.0\n", output());
		assertEquals("Shout_Banned_Joins: false\nBannedPlayers: []\n", editConfig("", ""));
	}

	@Test
	void valdafenGivesTheUsageOrTheHelp() throws Exception {
		assertEquals("§4Error: Did not specify enough!\n§c/db help\n§c/db reload\n", console("valdafen"));
		assertEquals("§9ValdaFen Help\n§b/ban <Player> <Reason>\n§b/unban <Player>\n§b/banlist\n", console("db help"));
	}

	@Test
	void banKicksAnOnlinePlayerAndKeepsHimOut() throws Exception {
		server.join("Steve");
		// The reason Griefing_&cagain becomes "Griefing §cagain": the underscore turns into a
		// space and &c into the colour code.
		assertEquals("Steve was kicked: §cGriefing §cagain\n§aSuccessfully banned player!\n", console("ban Steve Griefing_&cagain"));
		assertEquals("Griefing §cagain", server.join("Steve").getKickMessage());
		// A refused login prints nothing.
		assertEquals("", output());
		assertEquals("§4/ban <Player> <Reason>\n", console("ban Bob"));
		// A reason of more than one word also fails, and adds a reminder that underscores stand
		// for spaces.
		assertEquals("§4/ban <Player> <Reason>\n§cReminder: _'s convert to spaces.\n", console("ban Bob a b"));
		assertEquals("§4Error: Player is already banned!\n/ban <Player> <Reason>\n", console("ban Steve Griefing"));
	}

	@Test
	void unbanTakesTheNameAndItsSectionOut() throws Exception {
		console("ban Bob Cheating");
		assertEquals("§aSuccessfully unbanned player!\n", console("unban Bob"));
		// Both the name and its section must go, or the file would differ from the defaults.
		assertEquals("Shout_Banned_Joins: false\nBannedPlayers: []\n", editConfig("", ""));
		assertEquals("§4Error: Player is not banned!\n/unban <Player>\n", console("unban Bob"));
	}

	@Test
	void banlistNamesTheBannedPlayers() throws Exception {
		console("ban Bob Cheating");
		assertEquals("§6Banned players: [Bob]\n", console("banlist"));
	}

	@Test
	void aPlayerHasNoPermission() throws Exception {
		server.join("Amy");
		output();
		// The stub player holds no permission, so the refusal is sent to Amy with the [Amy]
		// prefix.
		server.dispatchCommand(server.getPlayer("Amy"), "ban Bob Cheating");
		assertEquals("[Amy] §4You do not have permission!\n", output());
	}

	@Test
	void bansOutlastARestart() throws Exception {
		console("ban Bob Cheating");
		// Builds a new server on the same folder, so the ban can only come from the saved
		// config.yml.
		start();
		assertEquals("Cheating", server.join("Bob").getKickMessage());
	}

	@Test
	void theServersOwnBanIsLeftToTheServer() throws Exception {
		console("ban Bob Cheating");
		server.getBanList(BanList.Type.NAME).addBan("Bob", "Spam", null, null);
		assertEquals(Result.KICK_BANNED, server.join("Bob").getResult());
	}

	@Test
	void reloadTakesUpAnEdit() throws Exception {
		console("ban Amy Spam");
		console("ban Bob Cheating");
		// Takes Amy out of the saved list, turning "[Amy, Bob]" into "[Bob]".
		editConfig("[Amy, ", "[");
		editConfig("Joins: false", "Joins: true");
		assertEquals("§6Reload ValdaFen version §c0.1.0\n", console("db reload"));
		assertEquals(Result.ALLOWED, server.join("Amy").getResult());
		server.join("Bob");
		String shout = "§6Bob tries to join but he is banned for \"Cheating§6\".\n";
		// The broadcast prints once on the console and once for Amy, who is online. Bob is
		// refused, so he is not online and gets nothing.
		assertEquals(shout + "[Amy] " + shout, output());
	}
}
