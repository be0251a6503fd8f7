// Stand-in for the Bukkit API (see README.md): a command a plugin.yml declares, with its aliases.
package org.bukkit.command;

import java.util.List;

public class PluginCommand extends Command {

	public final List<String> aliases;
	private CommandExecutor executor;

	public PluginCommand(String name, List<String> aliases) {
		super(name);
		this.aliases = aliases;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public boolean execute(CommandSender sender, String label, String[] args) {
		// Skips Bukkit's enabled, permission checks.
		return executor.onCommand(sender, this, label, args);
	}
}
