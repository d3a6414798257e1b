// Stand-in for Bukkit's Player: an online player, with no permission, whose messages print as [NAME] message.
package org.bukkit.entity;

import java.util.Map;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender, OfflinePlayer {

	private final String name;
	private final Map<String, Player> online;

	public Player(String name, Map<String, Player> online) {
		this.name = name;
		this.online = online;
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	public boolean hasPermission(String name) {
		return false;
	}

	public void kickPlayer(String message) {
		online.remove(name);
		System.out.println(name + " was kicked: " + message);
	}
}
