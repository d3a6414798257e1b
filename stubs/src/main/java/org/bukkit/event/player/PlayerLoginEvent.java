// Stand-in for Bukkit's PlayerLoginEvent: a login that a handler may refuse with a message.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerLoginEvent {

	public enum Result { ALLOWED, KICK_BANNED, KICK_OTHER }

	private final Player player;
	private Result result = Result.ALLOWED;
	private String message;

	public PlayerLoginEvent(Player player) {
		this.player = player;
	}

	public Player getPlayer() {
		return player;
	}

	public void disallow(Result result, String message) {
		this.result = result;
		this.message = message;
	}

	public Result getResult() {
		return result;
	}

	public String getKickMessage() {
		return message;
	}
}
