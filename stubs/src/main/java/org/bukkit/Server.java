// Stand-in for a Bukkit server: loads plug-ins, runs their commands and logins, and reads its console.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

	private final File pluginsFolder;
	private final Map<String, Command> commands = new HashMap<>();
	private final Map<String, Player> online = new HashMap<>();
	private final List<Listener> listeners = new ArrayList<>();
	private final BanList banList = new BanList();

	public Server(File pluginsFolder) {
		this.pluginsFolder = pluginsFolder;
	}

	@SuppressWarnings("unchecked")
	public void load(ClassLoader loader) throws Exception {
		Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		JavaPlugin.loadingServer = this;
		JavaPlugin.loadingFolder = new File(pluginsFolder, (String) description.get("name"));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).newInstance();
		Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
		for (Map.Entry<String, Map<String, Object>> entry : declared.entrySet()) {
			Command command = new Command(entry.getKey(), (String) entry.getValue().get("usage"), plugin);
			commands.put(entry.getKey(), command);
			for (Object alias : (List<Object>) entry.getValue().getOrDefault("aliases", new ArrayList<>())) {
				commands.put((String) alias, command);
			}
		}
		plugin.onEnable();
	}

	public Command getPluginCommand(String name) {
		return commands.get(name);
	}

	public Server getPluginManager() {
		return this;
	}

	/**
	 * The plugin argument is ignored here, while Bukkit registers the listener under that plug-in.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}

	public void dispatchCommand(CommandSender sender, String line) {
		String[] words = line.split(" ");
		Command command = commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command: " + words[0]);
		} else {
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	public PlayerLoginEvent join(String name) throws Exception {
		Player player = new Player(name, online);
		PlayerLoginEvent event = new PlayerLoginEvent(player);
		if (banList.isBanned(name)) {
			event.disallow(PlayerLoginEvent.Result.KICK_BANNED, "You are banned from this server!");
		}
		// Every @EventHandler method of each listener gets every login, whatever its parameter
		// type, unlike Bukkit, which matches handlers by event type and priority.
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class)) {
					method.invoke(listener, event);
				}
			}
		}
		if (event.getResult() == PlayerLoginEvent.Result.ALLOWED) {
			online.put(name, player);
		}
		return event;
	}

	public Player getPlayer(String name) {
		return online.get(name);
	}

	public OfflinePlayer getOfflinePlayer(String name) {
		// This offline player knows only its name.
		return () -> name;
	}

	/**
	 * The type is ignored, so there is one shared list, while Bukkit keeps name and IP bans apart.
	 */
	public BanList getBanList(BanList.Type type) {
		return banList;
	}

	public void broadcastMessage(String message) {
		Bukkit.getConsoleSender().sendMessage(message);
		for (Player player : online.values()) {
			player.sendMessage(message);
		}
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"));
		for (File jar : server.pluginsFolder.listFiles((folder, name) -> name.endsWith(".jar"))) {
			server.load(new URLClassLoader(new URL[] { jar.toURI().toURL() }, Server.class.getClassLoader()));
		}
		Scanner console = new Scanner(System.in);
		while (console.hasNextLine()) {
			String line = console.nextLine();
			String[] typed = line.split(": /", 2);
			if (line.startsWith("join ")) {
				String name = line.substring(5);
				PlayerLoginEvent event = server.join(name);
				System.out.println(event.getResult() == PlayerLoginEvent.Result.ALLOWED ? name + " joined" : name + " could not join: " + event.getKickMessage());
			} else if (typed.length == 2 && server.getPlayer(typed[0]) != null) {
				server.dispatchCommand(server.getPlayer(typed[0]), typed[1]);
			} else {
				server.dispatchCommand(Bukkit.getConsoleSender(), line);
			}
		}
	}
}
