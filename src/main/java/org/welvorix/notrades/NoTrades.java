/*
 * Starts and stops the plugin. On enable it keeps itself in a static field for other classes,
 * writes the default config if it is missing, calls Lang.loadLanguage, registers the Events
 * listener and the Commands executor for "notrades", prints a console notice and starts Metrics.
 * On disable it only prints a notice.
 */
package org.welvorix.notrades;

import org.bukkit.ChatColor;
import org.bukkit.plugin.java.JavaPlugin;
import org.welvorix.notrades.cmds.Commands;
import org.welvorix.notrades.events.Events;
import org.welvorix.notrades.language.Lang;
import org.bstats.bukkit.Metrics;

public class NoTrades extends JavaPlugin {
    
    private static NoTrades plugin;

    @Override
    public void onEnable() {
        // Set first so that getPlugin, which Commands and Events use to build their
        // NamespacedKeys, returns this instance rather than null.
        plugin = this;

        //loading in files to config class
        saveDefaultConfig();
        Lang.loadLanguage();

        //setting up events
        getServer().getPluginManager().registerEvents(new Events(), this);
        getCommand("notrades").setExecutor(new Commands());

        // Console chat print with info
        getServer().getConsoleSender().sendMessage(ChatColor.DARK_GREEN + "[" + ChatColor.DARK_RED + "NoTrades" + ChatColor.DARK_GREEN + "] Trade sanctions now in place!");
        //Metrics
        new Metrics(this, 13602);
    }

    @Override
    public void onDisable() {
        // Console chat print with info
        getServer().getConsoleSender().sendMessage(ChatColor.DARK_RED + "[NoTrades] Trade sanctions lifted!");
    }

    public static NoTrades getPlugin() {
        return plugin;
    }
}
