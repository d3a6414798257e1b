package valdafen.devs;

import java.util.List;

import org.bukkit.BanList;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Handles /ban and /unban through its own onCommand, because no separate executor is set for them.
 */
public class Main extends JavaPlugin implements Listener {
	
	
	public void onEnable() {
		
		this.getCommand("valdafen").setExecutor(new ValdaFen(this));
		this.getCommand("banlist").setExecutor(new Banlist(this));
		getServer().getPluginManager().registerEvents(this, this);
		Bukkit.getConsoleSender().sendMessage(ChatColor.BLUE + "Valdafen v0.1.0");
		// Writes any default keys missing from config.yml back to the file on every enable.
		getConfig().options().copyDefaults(true);
		saveConfig();
		
	}
	
public boolean isPlayerBanned(String playerName) {
		
		return this.getServer().getBanList(BanList.Type.NAME).isBanned(playerName);
	}	
	
	private void banPlayer(String playerName, String banReason, String bannerName) {
		
		// A null expiry makes the ban permanent.
		this.getServer().getBanList(BanList.Type.NAME).addBan(playerName, banReason, null, bannerName);
	}
	
	private void unbanPlayer(String playerName) {
	
		this.getServer().getBanList(BanList.Type.NAME).pardon(playerName);
	
}


/**
 * Read when the plugin object is built, before onEnable runs, and again by /valdafen reload. Every
 * command writes this list back to the same key, so the list and the config stay in step.
 */
public List<String> BannedPlayers = getConfig().getStringList("BannedPlayers");

public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
	
    if(command.getName().equalsIgnoreCase("ban")) {
        if(sender.hasPermission("valdafen.ban")){
        	if(args.length == 0){
        		sender.sendMessage(ChatColor.DARK_RED + "/ban <Player> <Reason>");
        	} else {
        		if(args.length == 1) {
        			sender.sendMessage(ChatColor.DARK_RED + "/ban <Player> <Reason>");
        		} else {
        			// The reason must be a single argument. Underscores become spaces and & codes
        			// become colours, so "Griefing_&cagain" is shown as "Griefing again" in red.
        			if(args.length == 2 ) {
        				Player player = getServer().getPlayer(args[0]);
        				OfflinePlayer offplayer = getServer().getOfflinePlayer(args[0]);
        				if (player != null) {
        				//ONLINE BANNING HERE!
        					if(BannedPlayers.contains(player.getName())){
        						sender.sendMessage(ChatColor.DARK_RED + "Error: Player is already banned!");
        						// Returning false makes Bukkit also show the usage text from
        						// plugin.yml.
        						return false;
        					} else {
        						
        						BannedPlayers.add(player.getName());
        						getConfig().set("BannedPlayers", BannedPlayers);
        						getConfig().set(player.getName() + ".BanReason", ChatColor.translateAlternateColorCodes('&', args[1].replace("_", " ")));
        						getConfig().set(player.getName() + ".IsTempBanned", false);
        						// Saves before the kick, so the stored reason outlasts the
        						// disconnect.
        						saveConfig();
        						 player.kickPlayer(ChatColor.RED + ChatColor.translateAlternateColorCodes('&', args[1].replace("_", " ")));
        						sender.sendMessage(ChatColor.GREEN + "Successfully banned player!");
        					}
        				} else {
        					if(BannedPlayers.contains(offplayer.getName())){
        						sender.sendMessage(ChatColor.DARK_RED + "Error: Player is already banned!");
        						return false;
        					} else {
        						BannedPlayers.add(offplayer.getName());
        						getConfig().set("BannedPlayers", BannedPlayers);
        						getConfig().set(offplayer.getName() + ".BanReason", ChatColor.translateAlternateColorCodes('&', args[1].replace("_", " ")));
        						getConfig().set(offplayer.getName() + ".IsTempBanned", false);
        						saveConfig();
        						sender.sendMessage(ChatColor.GREEN + "Successfully banned player!");
        					}
        				}
        			} else {
	        			if(args.length > 2){
	        				sender.sendMessage(ChatColor.DARK_RED + "/ban <Player> <Reason>");
	        				sender.sendMessage(ChatColor.RED + "Reminder: _'s convert to spaces.");
	        			}
	            
        			}
        		}
        	}
        } else {
            sender.sendMessage(ChatColor.DARK_RED + "You do not have permission!");
        }
    }
    if(command.getName().equalsIgnoreCase("unban")) {
        if(sender.hasPermission("valdafen.unban")){
        	if(args.length == 0){
        		sender.sendMessage(ChatColor.DARK_RED + "/unban <Player>");
        	} else {
        		if(args.length == 1) {
        			OfflinePlayer player = getServer().getOfflinePlayer(args[0]);
        			if (!(BannedPlayers.contains(player.getName()))) {
        				sender.sendMessage(ChatColor.DARK_RED + "Error: Player is not banned!");
        				return false;
        			}
        				BannedPlayers.remove(player.getName());
        				getConfig().set("BannedPlayers", BannedPlayers);
        				// Setting the player's key to null removes the whole section, including
        				// BanReason and IsTempBanned.
        				getConfig().set(player.getName(), null);
        				saveConfig();
        			
        				sender.sendMessage(ChatColor.GREEN + "Successfully unbanned player!");
        			
        		} 
        	  
        } 
      }  else {
            sender.sendMessage(ChatColor.DARK_RED + "You do not have permission!");
      		}
    }
		
    return true;
    
}

@EventHandler
public void onPlayerLogin(PlayerLoginEvent login) {
	
	// Names are compared case-sensitively with the login name.
	for(String player : BannedPlayers) {
		if(login.getPlayer().getName().equals(player)) {
			 // If the server's own name ban list already holds the player, this handler leaves the
			 // login result unchanged.
			 if (isPlayerBanned(player) == true) {
				 return;
			 }
			 	// The stored reason becomes the disconnect message.
			 	login.disallow(PlayerLoginEvent.Result.KICK_OTHER, getConfig().getString(player + ".BanReason"));
			 	// getBoolean gives false when the key is absent, so no broadcast is sent.
			 	if (getConfig().getBoolean("Shout_Banned_Joins")) {
			 		this.getServer().broadcastMessage(ChatColor.GOLD + player + " tries to join but he is banned for " + "\"" + getConfig().getString(player + ".BanReason") + ChatColor.GOLD + "\".");
			 	}
		}
	}
}
}
