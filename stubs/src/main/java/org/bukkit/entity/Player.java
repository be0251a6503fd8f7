// Stand-in for the Bukkit API (see README.md): a player, who keeps the chat lines he receives.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.util.Vector;

public class Player extends Entity implements CommandSender {

	public final Set<String> permissions = new HashSet<>();
	public final List<String> messages = new ArrayList<>();

	public Player(Server server, Location location) {
		super(server, location);
	}

	@Override
	public void sendMessage(String message) {
		messages.add(message);
	}

	@Override
	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public List<Entity> getNearbyEntities(double x, double y, double z) {
		List<Entity> nearby = new ArrayList<>();
		for (Entity entity : server.entities) {
			// Compares foot positions; Bukkit grows the player's bounding box by x, y, z and tests
			// other entities' boxes against it.
			Vector offset = entity.getLocation().toVector().subtract(getLocation().toVector());
			if (entity != this && Math.abs(offset.x) <= x && Math.abs(offset.y) <= y && Math.abs(offset.z) <= z) {
				nearby.add(entity);
			}
		}
		return nearby;
	}

	public Location getEyeLocation() {
		return new Location(getLocation().toVector().add(new Vector(0, 1.62, 0)), getLocation().getDirection());
	}
}
