// Stand-in for the Bukkit API (see README.md): a holder of @EventHandler methods.
package org.bukkit.event;

public interface Listener {
}
