package valdafen.devs;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class ValdaFen implements CommandExecutor {
	
	Main plugin;
	
	ValdaFen(Main plugin){
	
		this.plugin = plugin;
			
			
	}
	
	/**
	 * Only no arguments or exactly one argument produce a reply. An unknown single word, or two or
	 * more words, gets no message at all.
	 */
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		
	        if(command.getName().equalsIgnoreCase("valdafen")) {
	            if (args.length == 0) {
	            	sender.sendMessage(ChatColor.DARK_RED + "Error: Did not specify enough!");
	            	sender.sendMessage(ChatColor.RED + "/db help");
	            	sender.sendMessage(ChatColor.RED + "/db reload");
	            } else {
	            	if (args.length == 1) {
	            		if (args[0].equalsIgnoreCase("reload")) {
	        	            if(sender.hasPermission("valdafen.reload")) {
	        	            	plugin.reloadConfig();
	        	            	plugin.BannedPlayers = plugin.getConfig().getStringList("BannedPlayers");
	        	            	sender.sendMessage(ChatColor.GOLD + "Reload ValdaFen version " + ChatColor.RED + "0.1.0");
	        	            } else {
	        	            	sender.sendMessage(ChatColor.DARK_RED + "You do not have permission!");
	        	            }
	                	} else {
	                		if (args[0].equalsIgnoreCase("help")) {
	        	                if(sender.hasPermission("valdafen.help")) {
	        	                	sender.sendMessage(ChatColor.BLUE + "ValdaFen Help");
	        	                	sender.sendMessage(ChatColor.AQUA + "/ban <Player> <Reason>");
	        	                	sender.sendMessage(ChatColor.AQUA + "/unban <Player>");
	        	                	sender.sendMessage(ChatColor.AQUA + "/banlist");
	        	                } else {
	        	                	sender.sendMessage(ChatColor.DARK_RED + "You do not have permission!");
	        	                }
	                		}
	                	}
	            	}
	            }	        
	        }
	        // Always true, so Bukkit never falls back to the usage text from plugin.yml.
	        return true;
	}

}
