// Stand-in for the Bukkit API (see README.md): a villager.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Server;

public class Villager extends Entity {

	public Villager(Server server, Location location) {
		super(server, location);
	}
}
