// Stand-in for the Minecraft server (see README.md): loads a plugin through its plugin.yml, holds the
// world's entities and the declared commands, and prints console lines to standard output.
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

	public final List<Entity> entities = new ArrayList<>();
	private final List<PluginCommand> commands = new ArrayList<>();
	private final PluginManager pluginManager = new PluginManager();
	private final File pluginsFolder;
	private final CommandSender console = new CommandSender() {
		@Override
		public void sendMessage(String message) {
			System.out.println(message);
		}

		@Override
		public boolean hasPermission(String permission) {
			return true;
		}
	};

	public Server(File pluginsFolder) {
		this.pluginsFolder = pluginsFolder;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	@SuppressWarnings("unchecked")
	public JavaPlugin loadPlugin(ClassLoader loader) throws ReflectiveOperationException {
		Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		String name = (String) description.get("name");
		System.out.println("[" + name + "] Loading " + name + " v" + description.get("version"));
		List<PluginCommand> declared = new ArrayList<>();
		((Map<String, Map<String, Object>>) description.get("commands")).forEach((command, properties) ->
				declared.add(new PluginCommand(command, (List<String>) properties.get("aliases"))));
		commands.addAll(declared);
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, loader).getDeclaredConstructor().newInstance();
		plugin.init(this, new File(pluginsFolder, name), declared);
		return plugin;
	}

	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		for (PluginCommand command : commands) {
			// Aliases match only if written lowercase in plugin.yml, since only the typed word is
			// lowercased; Bukkit ignores alias case.
			if (command.getName().equalsIgnoreCase(words[0]) || command.aliases.contains(words[0].toLowerCase())) {
				// Returns the executor's own result; Bukkit's dispatchCommand returns true
				// whenever a matching command is found, whatever the executor returns.
				return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
			}
		}
		return false;
	}
}
