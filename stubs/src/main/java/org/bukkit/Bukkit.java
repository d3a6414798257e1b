// Stand-in for Bukkit's Bukkit class: the console, which prints what it is sent and holds every permission.
package org.bukkit;

import org.bukkit.command.CommandSender;

public final class Bukkit {

	private static final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			System.out.println(message);
		}

		public boolean hasPermission(String name) {
			return true;
		}
	};

	public static CommandSender getConsoleSender() {
		return console;
	}
}
