// Stand-in for the Bukkit API (see README.md): the type of a value kept in a PersistentDataContainer.
package org.bukkit.persistence;

public class PersistentDataType<Z> {

	public static final PersistentDataType<String> STRING = new PersistentDataType<>(String.class);

	final Class<Z> type;

	private PersistentDataType(Class<Z> type) {
		this.type = type;
	}
}
