/*
 * Finds a villager the player looks at by testing each villager within 5 by 2 by 5 blocks against
 * the player's look direction, aimed 1.8 above its feet; the first match wins.
 */
package org.welvorix.notrades.util;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;
import org.bukkit.util.Vector;

public class Target {

	public static double clamp(double val, double min, double max) {
		return Math.max(min, Math.min(max, val));
	}

	public static Entity getTarget(Player player) {
		Entity result = null;
		for(Entity ent : player.getNearbyEntities(5, 2, 5)) {
			if(ent instanceof Villager) {
				result = tryTarget(player, ent);
				if(result != null) break;
			}
		}
		return result;
	}

	// Returns the entity if the player's view direction points close enough to it
	public static Entity tryTarget(Player player, Entity e) {
		Location eye = player.getEyeLocation();
		Vector toEntity = e.getLocation().toVector().add(new Vector(0, 1.8, 0)).subtract(eye.toVector());
		double dot = toEntity.normalize().dot(eye.getDirection());
		double dist = player.getLocation().distance(e.getLocation());
		// At distance 2 the cutoff is 0.99 - 0.03 = 0.96; from 3.5 blocks on it stays 0.99, so
		// closer targets allow a wider angle.
		return dot > 0.99D - clamp((0.07D - (dist / 100D) * 2D), 0D, 7D) ? e : null;
	}
}
