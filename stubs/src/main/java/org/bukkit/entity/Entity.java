// Stand-in for the Bukkit API (see README.md): a thing in the server's world.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.persistence.PersistentDataContainer;

public class Entity {

	/**
	 * Keys only, without Bukkit's per-plugin MetadataValue entries.
	 */
	public final Set<String> metadata = new HashSet<>();
	protected final Server server;
	private final PersistentDataContainer data = new PersistentDataContainer();
	private Location location;

	public Entity(Server server, Location location) {
		this.server = server;
		this.location = location;
		server.entities.add(this);
	}

	public PersistentDataContainer getPersistentDataContainer() {
		return data;
	}

	public Location getLocation() {
		return location;
	}

	public void setLocation(Location location) {
		this.location = location;
	}

	public boolean hasMetadata(String key) {
		return metadata.contains(key);
	}
}
