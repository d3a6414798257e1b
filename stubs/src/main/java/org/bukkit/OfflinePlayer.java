// Stand-in for Bukkit's OfflinePlayer: a name, online or not.
package org.bukkit;

public interface OfflinePlayer {

	String getName();
}
