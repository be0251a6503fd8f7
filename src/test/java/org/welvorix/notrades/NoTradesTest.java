/*
 * Checks that the plug-in enables through plugin.yml: it prints its start-up line, writes
 * NoTrades/config.yml, and a bare "nt" replies with thirteen lines headed by a gold title.
 */
package org.welvorix.notrades;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;

import org.junit.jupiter.api.Test;

class NoTradesTest extends PluginTest {

	@Test
	void enablesThroughPluginYml() {
		assertTrue(console.contains("Trade sanctions now in place!"));
		assertTrue(new File(folder, "NoTrades/config.yml").isFile());
		List<String> help = run("nt");
		assertEquals(13, help.size());
		assertEquals("\u00A76=========== NoTrades ===========", help.get(0));
	}
}
