/*
 * Gives every test a new stub server over a JUnit temporary folder, with the plug-in loaded from
 * the test class path and enabled. It also provides helpers that run a command as the player or
 * capture standard output. start() runs before each test, so server, player and villager are new
 * each time, and console keeps only what loading and enabling printed.
 */
package org.welvorix.notrades;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;
import org.bukkit.util.Vector;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.function.Executable;
import org.junit.jupiter.api.io.TempDir;

// The stand-in server with the plug-in loaded through plugin.yml and enabled; a player at the origin
// with both permissions faces a villager 2 blocks ahead.
public abstract class PluginTest {

	@TempDir
	protected File folder;
	protected Server server;
	protected Player player;
	protected Villager villager;
	protected String console;

	@BeforeEach
	protected void start() throws Throwable {
		server = new Server(folder);
		player = new Player(server, new Location(new Vector(0, 0, 0), new Vector(0, 0, 1)));
		player.permissions.addAll(List.of("notrades.admin", "notrades.bypass"));
		villager = new Villager(server, new Location(new Vector(0, 0, 2), new Vector(0, 0, -1)));
		console = console(() -> server.loadPlugin(getClass().getClassLoader()).setEnabled(true));
	}

	protected List<String> run(String commandLine) {
		// Cleared first so the result holds only this command's replies.
		player.messages.clear();
		server.dispatchCommand(player, commandLine);
		return List.copyOf(player.messages);
	}

	protected static String console(Executable action) throws Throwable {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			action.execute();
		} finally {
			// Restored in finally so an action that throws doesn't leave later output redirected.
			System.setOut(out);
		}
		return printed.toString();
	}
}
