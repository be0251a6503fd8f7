// Stand-in for the Bukkit API (see README.md): values kept on an entity under namespaced keys.
package org.bukkit.persistence;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.NamespacedKey;

public class PersistentDataContainer {

	private final Map<NamespacedKey, Object> values = new HashMap<>();

	public boolean has(NamespacedKey key, PersistentDataType<?> type) {
		return type.type.isInstance(values.get(key));
	}

	public <Z> Z get(NamespacedKey key, PersistentDataType<Z> type) {
		return type.type.cast(values.get(key));
	}

	public <Z> void set(NamespacedKey key, PersistentDataType<Z> type, Z value) {
		values.put(key, value);
	}
}
