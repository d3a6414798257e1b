// Stand-in for Bukkit's JavaPlugin: a plug-in that the stand-in Server builds, with its config.yml.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin implements CommandExecutor {

	// Set by the Server before it builds a plug-in.
	public static Server loadingServer;
	public static File loadingFolder;

	private final Server server = loadingServer;
	private final FileConfiguration config = new FileConfiguration(new File(loadingFolder, "config.yml"), getClass().getClassLoader().getResourceAsStream("config.yml"));

	public void onEnable() {
	}

	public Server getServer() {
		return server;
	}

	public Command getCommand(String name) {
		return server.getPluginCommand(name);
	}

	public FileConfiguration getConfig() {
		return config;
	}

	public void saveConfig() {
		config.save();
	}

	public void reloadConfig() {
		config.load();
	}
}
