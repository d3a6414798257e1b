package valdafen.devs;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.bukkit.BanEntry;
import org.bukkit.BanList;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class Banlist implements CommandExecutor {

	Main plugin;
	
	Banlist(Main plugin){
	
		this.plugin = plugin;
	}
	
	List<String> Bans = new ArrayList<String>();
	
	private Set<BanEntry> getBanList() {
		return plugin.getServer().getBanList(BanList.Type.NAME).getBanEntries();
	}
	
/**
 * Lists the names stored under the config key BannedPlayers, not the server's own ban list. Always
 * returns true, so the usage text from plugin.yml is never shown.
 */
public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		
        if(command.getName().equalsIgnoreCase("banlist")) {
            if(sender.hasPermission("valdafen.banlist")) {
               
                sender.sendMessage(ChatColor.GOLD + "Banned players: " + plugin.getConfig().getStringList("BannedPlayers"));
            } else {
                sender.sendMessage(ChatColor.DARK_RED + "You do not have permission!");
            }
        }    
        return true;
    }
}
