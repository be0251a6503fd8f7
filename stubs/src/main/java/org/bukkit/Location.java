// Stand-in for the Bukkit API (see README.md): a position with a look direction.
package org.bukkit;

import org.bukkit.util.Vector;

public class Location {

	private final Vector position;
	private final Vector direction;

	public Location(Vector position, Vector direction) {
		this.position = position;
		this.direction = direction;
	}

	public Vector toVector() {
		return position;
	}

	/**
	 * Stored; Bukkit's uses yaw, pitch.
	 */
	public Vector getDirection() {
		return direction.normalize();
	}

	public double distance(Location other) {
		Vector offset = position.subtract(other.position);
		return Math.sqrt(offset.dot(offset));
	}
}
