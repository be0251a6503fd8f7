// Stand-in for the Bukkit API (see README.md): a key made from a plugin and a name.
package org.bukkit;

import java.util.Objects;

import org.bukkit.plugin.Plugin;

public final class NamespacedKey {

	private final Plugin plugin;
	private final String key;

	/**
	 * Bukkit lowercases, checks this key.
	 */
	public NamespacedKey(Plugin plugin, String key) {
		this.plugin = plugin;
		this.key = key;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof NamespacedKey k && k.plugin == plugin && k.key.equals(key);
	}

	@Override
	public int hashCode() {
		return Objects.hash(plugin, key);
	}
}
