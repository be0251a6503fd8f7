/*
 * Fires right-click events from the player at the villager through the stub plugin manager, and
 * checks whether the plug-in's listener cancels the trade and what it says in chat. Messages are
 * stored with nt first, which needs notrades.admin. Only then are permissions removed, so
 * notrades.bypass no longer lets the player through.
 */
package org.welvorix.notrades.events;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.junit.jupiter.api.Test;
import org.welvorix.notrades.PluginTest;
import org.welvorix.notrades.language.Lang;

class EventsTest extends PluginTest {

	/**
	 * Clears chat first so the caller sees only this click's messages, and can start the event
	 * already cancelled.
	 */
	PlayerInteractEntityEvent click(boolean cancelled) throws ReflectiveOperationException {
		player.messages.clear();
		PlayerInteractEntityEvent event = new PlayerInteractEntityEvent(player, villager);
		event.setCancelled(cancelled);
		server.getPluginManager().callEvent(event);
		return event;
	}

	@Test
	void refusesTheTradeWithTheVillagersMessage() throws Exception {
		run("nt add &cNo trading");
		player.permissions.clear();
		assertTrue(click(false).isCancelled());
		assertEquals(List.of("\u00A7cNo trading"), player.messages);
	}

	@Test
	void fallsBackToConfigMessagesThenToNothing() throws Exception {
		player.permissions.clear();
		assertTrue(click(false).isCancelled());
		assertEquals(List.of("\u00A7cThis villager does not want to trade with you."), player.messages);
		// As a config.yml with an empty notrade-message leaves it.
		Lang.NoTradeMsg.clear();
		assertTrue(click(false).isCancelled());
		assertEquals(List.of(), player.messages);
	}

	@Test
	void letsBypassPlayersTradeWithANotice() throws Exception {
		// The player still has notrades.bypass from PluginTest, so the trade goes on.
		run("nt add &cNo trading");
		assertFalse(click(false).isCancelled());
		assertEquals(List.of("\u00A77You bypassed NoTrades."), player.messages);
	}

	@Test
	void leavesTaggedVillagersAndCancelledClicksAlone() throws Exception {
		run("nt add &cNo trading");
		player.permissions.clear();
		for (String tag : List.of("shopkeeper", "NPC")) {
			villager.metadata.add(tag);
			assertFalse(click(false).isCancelled());
			assertEquals(List.of(), player.messages);
			villager.metadata.clear();
		}
		click(true);
		assertEquals(List.of(), player.messages);
	}

	@Test
	void picksEveryMessageAtRandom() throws Exception {
		run("nt add one");
		run("nt add two");
		player.permissions.clear();
		Set<String> seen = new HashSet<>();
		// With two messages, a uniform pick would miss one in all 100 clicks with chance 2 ×
		// 0.5^100.
		for (int i = 0; i < 100; i++) {
			click(false);
			seen.addAll(player.messages);
		}
		assertEquals(Set.of("one", "two"), seen);
	}
}
