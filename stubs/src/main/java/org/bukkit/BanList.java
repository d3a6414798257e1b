// Stand-in for Bukkit's BanList: the server's own list of banned names.
package org.bukkit;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class BanList {

	public enum Type { NAME }

	private final Map<String, BanEntry> entries = new HashMap<>();

	public boolean isBanned(String target) {
		return entries.containsKey(target);
	}

	/**
	 * Reason, expiry and source are ignored, unlike Bukkit, whose entry keeps them.
	 */
	public BanEntry addBan(String target, String reason, Date expires, String source) {
		entries.put(target, new BanEntry());
		return entries.get(target);
	}

	public void pardon(String target) {
		entries.remove(target);
	}

	public Set<BanEntry> getBanEntries() {
		return new HashSet<>(entries.values());
	}
}
