// Stand-in for the Bukkit API (see README.md): a loaded plugin.
package org.bukkit.plugin;

import java.io.File;

public interface Plugin {

	File getDataFolder();

	boolean isEnabled();
}
