// Stand-in for Bukkit's BanEntry: one name on the server's own ban list.
package org.bukkit;

public class BanEntry {
}
