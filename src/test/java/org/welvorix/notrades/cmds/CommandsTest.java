/*
 * Runs nt subcommands as the player from PluginTest and checks both the chat replies and the list
 * stored on the faced villager, which is read back through data() and Serialize.fromData. look()
 * re-aims the player to choose which villager, if any, is faced. Replies carry § codes, while the
 * stored text keeps the & codes as typed.
 */
package org.welvorix.notrades.cmds;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.NamespacedKey;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Villager;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.util.Vector;
import org.junit.jupiter.api.Test;
import org.welvorix.notrades.NoTrades;
import org.welvorix.notrades.PluginTest;
import org.welvorix.notrades.language.Lang;
import org.welvorix.notrades.util.Serialize;

class CommandsTest extends PluginTest {

	static final List<String> NOT_FOUND = List.of("No saved deny messages found.");
	static final List<String> NO_VILLAGER = List.of("\u00A7cYou must be facing a Villager within ~5 Blocks");

	/**
	 * A fresh key works because the stub key matches on plugin object and name; an entity with
	 * nothing stored gives null.
	 */
	static String data(Entity entity) {
		return entity.getPersistentDataContainer().get(new NamespacedKey(NoTrades.getPlugin(), "NoTradesMessages"), PersistentDataType.STRING);
	}

	/**
	 * Keeps the feet in place and aims from the eye, 1.62 above them: from the origin, point (0,
	 * 1.8, 2) gives direction (0, 0.18, 2).
	 */
	void look(Vector point) {
		player.setLocation(new Location(player.getLocation().toVector(), point.subtract(player.getEyeLocation().toVector())));
	}

	@Test
	void addStoresRawTextAndRepliesColoured() {
		assertEquals(List.of("\u00A7eAdded: \u00A7cNo \u00A7ltrades"), run("nt add &cNo &ltrades"));
		assertEquals(List.of("&cNo &ltrades"), Serialize.fromData(data(villager)));
	}

	@Test
	void listNumbersFromZero() {
		assertEquals(NOT_FOUND, run("nt list"));
		run("nt add one");
		run("notrades add two");
		// Numbering follows the order added, and "notrades" reaches the same command as "nt".
		assertEquals(List.of("\u00A7d0 \u00A76one", "\u00A7d1 \u00A76two"), run("nt list"));
	}

	@Test
	void removeTakesTheLineListShows() {
		run("nt add one");
		run("nt add two");
		assertEquals(List.of("\u00A7eRemoved: two"), run("nt remove 1"));
		assertEquals(List.of("one"), Serialize.fromData(data(villager)));
	}

	@Test
	void copyPutsTheMessagesOnThePlayer() {
		run("nt add one");
		assertEquals(List.of(), run("nt copy"));
		// The player gets the same serialized string the villager holds.
		assertEquals(data(villager), data(player));
	}

	@Test
	void pasteReplacesAnotherVillagersMessages() {
		run("nt add one");
		run("nt copy");
		// A second villager 2 blocks along x; adding "two" to it before pasting shows that paste
		// overwrites instead of appending.
		villager = new Villager(server, new Location(new Vector(2, 0, 0), new Vector(-1, 0, 0)));
		look(new Vector(2, 1.8, 0));
		run("nt add two");
		run("nt paste");
		assertEquals(List.of("one"), Serialize.fromData(data(villager)));
	}

	@Test
	void reloadReplacesTheLanguage() {
		List<String> before = List.copyOf(Lang.NoTradeMsg);
		assertEquals(List.of("\u00A7e\u00A7lReloaded NoTrade Configurations \u00A7dNot Implemented Yet"), run("nt reload"));
		assertEquals(before, Lang.NoTradeMsg);
	}

	@Test
	void refusesPlayersWithoutAdmin() {
		run("nt add one");
		player.permissions.remove("notrades.admin");
		for (String sub : List.of("add two", "list", "remove 0", "copy", "paste", "reload")) {
			assertEquals(List.of("\u00A7cYou can't do that! (notrades.admin)"), run("nt " + sub));
		}
		// None of the refused commands touched the stored list.
		assertEquals(List.of("one"), Serialize.fromData(data(villager)));
	}

	@Test
	void needsAVillagerInView() {
		// Looking toward negative z leaves the villager at z 2 behind the player.
		look(new Vector(0, 1.8, -2));
		for (String sub : List.of("add one", "list", "remove 0", "copy", "paste")) {
			assertEquals(NO_VILLAGER, run("nt " + sub));
		}
	}

	@Test
	void rejectsMalformedAndMissingLines() {
		run("nt add one");
		assertEquals(List.of("\u00A7cMalformed number?"), run("nt remove x"));
		// Only index 0 exists: -1 falls below it and 1 past it.
		for (String line : List.of("-1", "1")) {
			assertEquals(List.of("\u00A7cThat line doesn't exist, use \"/nt list\" to see possible line numbers"), run("nt remove " + line));
		}
		assertEquals(List.of("one"), Serialize.fromData(data(villager)));
	}

	@Test
	void copyNeedsMessagesAndPasteACopy() {
		assertEquals(List.of("\u00A7cNo saved deny messages found.", "\u00A76\u00A7lUnspecified error in NoTrades command"), run("nt copy"));
		assertEquals(List.of("\u00A7cYou need to use \"/nt copy\" first."), run("nt paste"));
	}

	@Test
	void answersMissingTextAndUnknownSubcommandsButNotTheConsole() throws Throwable {
		assertEquals(List.of("\u00A7cYou need to specify a message after \"add\""), run("nt add"));
		// The command name ignores case, but "Add" isn't taken as add.
		assertEquals(List.of("\u00A76\u00A7lUnspecified error in NoTrades command"), run("nt Add one"));
		// The stub console prints whatever it is sent, so empty output means no reply reached it.
		assertEquals("", console(() -> server.dispatchCommand(server.getConsoleSender(), "nt list")));
	}

	@Test
	void targetsVillagersInReachAndInsideANarrowingCone() {
		// Straight ahead but 6 blocks away, past the ~5 block reach.
		villager.setLocation(new Location(new Vector(0, 0, 6), new Vector(0, 0, -1)));
		look(new Vector(0, 1.8, 6));
		assertEquals(NO_VILLAGER, run("nt list"));
		// About 13 degrees off the head: inside the cone at 2 blocks, outside it at 4.
		villager.setLocation(new Location(new Vector(0, 0, 2), new Vector(0, 0, -1)));
		// The side offsets 0.46 at 2 and 0.92 at 4 make the same angle, so only the distance
		// differs.
		look(new Vector(0.46, 1.8, 2));
		assertEquals(NOT_FOUND, run("nt list"));
		villager.setLocation(new Location(new Vector(0, 0, 4), new Vector(0, 0, -1)));
		look(new Vector(0.92, 1.8, 4));
		assertEquals(NO_VILLAGER, run("nt list"));
	}
}
