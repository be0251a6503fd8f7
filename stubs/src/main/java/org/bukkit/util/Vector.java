// Stand-in for the Bukkit API (see README.md): an immutable 3D vector.
package org.bukkit.util;

public class Vector {

	public final double x, y, z;

	public Vector(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/**
	 * Bukkit mutates; here add, subtract and normalize return new vectors.
	 */
	public Vector add(Vector other) {
		return new Vector(x + other.x, y + other.y, z + other.z);
	}

	public Vector subtract(Vector other) {
		return new Vector(x - other.x, y - other.y, z - other.z);
	}

	public Vector normalize() {
		double length = Math.sqrt(dot(this));
		return new Vector(x / length, y / length, z / length);
	}

	public double dot(Vector other) {
		return x * other.x + y * other.y + z * other.z;
	}
}
