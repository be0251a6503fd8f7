// The server's part, stood in (see README.md): loads the plug-in jar named by the first argument
// through its plugin.yml, enables it, and reads what a player does from standard input, one line each:
// "/<command>", "look A|B|S|none", "click", "op" or "deop". Chat and console lines are printed.
package example;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;

public class Example {

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"));
		JavaPlugin plugin = server.loadPlugin(new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() }, Example.class.getClassLoader()));
		Player player = new Player(server, new Location(new Vector(0, 64, 0), new Vector(0, 0, 1)));
		List<String> permissions = List.of("notrades.admin", "notrades.bypass");
		player.permissions.addAll(permissions);
		Map<String, Villager> villagers = Map.of(
				"A", new Villager(server, new Location(new Vector(0, 64, 2), new Vector(0, 0, -1))),
				"B", new Villager(server, new Location(new Vector(2, 64, 0), new Vector(-1, 0, 0))),
				"S", new Villager(server, new Location(new Vector(-2, 64, 0), new Vector(1, 0, 0))));
		villagers.get("S").metadata.add("shopkeeper");
		Villager faced = villagers.get("A");
		plugin.setEnabled(true);

		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			System.out.println("> " + line);
			if (line.startsWith("/")) {
				if (!server.dispatchCommand(player, line.substring(1))) {
					System.out.println("Unknown command.");
				}
			} else if (line.startsWith("look ")) {
				faced = villagers.get(line.substring(5));
				Vector direction = faced == null ? new Vector(0, 0, -1)
						: faced.getLocation().toVector().add(new Vector(0, 1.8, 0)).subtract(player.getEyeLocation().toVector());
				player.setLocation(new Location(player.getLocation().toVector(), direction));
			} else if (line.equals("click") && faced != null) {
				PlayerInteractEntityEvent event = new PlayerInteractEntityEvent(player, faced);
				server.getPluginManager().callEvent(event);
				System.out.println(event.isCancelled() ? "The trade was cancelled." : "The trade went on.");
			} else if (line.equals("op")) {
				player.permissions.addAll(permissions);
			} else if (line.equals("deop")) {
				player.permissions.removeAll(permissions);
			}
			player.messages.forEach(message -> System.out.println("[chat] " + message));
			player.messages.clear();
		}
		plugin.setEnabled(false);
		// bStats' scheduler thread would otherwise outlive the example.
		System.exit(0);
	}
}
