/*
 * Builds each chat line from a rank prefix, the player's name, a shared suffix and the message,
 * all read from ChatFile.chatfile on every message. Permission nodes from the same file are tested
 * in a fixed order, and the first one the player holds picks the prefix. A player holding none of
 * them gets the Spieler prefix. Ampersands in configured texts become section signs so they act as
 * formatting codes.
 */
package c;

import f.ChatFile;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ChatListener implements Listener {

	@EventHandler
	public void onChat(AsyncPlayerChatEvent event){
		Player player = event.getPlayer();
		String msg = event.getMessage();
		// The message goes into the format string itself, which Bukkit runs through String.format,
		// so a percent sign would be read as a specifier; for example, "100%" is sent as
		// "100Prozent".
		msg = msg.replace("%", "Prozent");
		// All twelve prefixes are read before any permission check, even though only one is used.
		String OwnerPrefix = ChatFile.chatfile.getString("Owner.prefix").replace("&", "§");
		String AdminPrefix = ChatFile.chatfile.getString("Admin.prefix").replace("&", "§");
		String ModPrefix = ChatFile.chatfile.getString("Mod.prefix").replace("&", "§");
		String YTerPrefix = ChatFile.chatfile.getString("YTer.prefix").replace("&", "§");
		String PremiumPrefix = ChatFile.chatfile.getString("Premium.prefix").replace("&", "§");
		String DevPrefix = ChatFile.chatfile.getString("Dev.prefix").replace("&", "§");
		String BuilderPrefix = ChatFile.chatfile.getString("Builder.prefix").replace("&", "§");
		String Extra1Prefix = ChatFile.chatfile.getString("ExtraRang1.prefix").replace("&", "§");
		String Extra2Prefix = ChatFile.chatfile.getString("ExtraRang2.prefix").replace("&", "§");
		String Extra3Prefix = ChatFile.chatfile.getString("ExtraRang3.prefix").replace("&", "§");
		String Extra4Prefix = ChatFile.chatfile.getString("ExtraRang4.prefix").replace("&", "§");
		String SpielerPrefix = ChatFile.chatfile.getString("Spieler.prefix").replace("&", "§");
		//Global Suffix
		String GlobalSuffix = ChatFile.chatfile.getString("GlobalSuffix").replace("&", "§");
		// Order settles overlaps: a player holding both the Admin and Mod permissions stops at the
		// Admin branch and gets the Admin prefix.
		if(player.hasPermission(ChatFile.chatfile.getString("Owner.perm"))){
		event.setFormat(OwnerPrefix + player.getName() + GlobalSuffix + " §7"+ msg);
		} else if(player.hasPermission(ChatFile.chatfile.getString("Admin.perm"))){
		event.setFormat(AdminPrefix + player.getName() + GlobalSuffix + " §7"+ msg);
		} else if(player.hasPermission(ChatFile.chatfile.getString("Mod.perm"))){
			event.setFormat(ModPrefix + player.getName() + GlobalSuffix + " §7"+ msg);
		} else if(player.hasPermission(ChatFile.chatfile.getString("YTer.perm"))){
			event.setFormat(YTerPrefix + player.getName() + GlobalSuffix + " §7"+ msg);
		} else if(player.hasPermission(ChatFile.chatfile.getString("Premium.perm"))){
			event.setFormat(PremiumPrefix + player.getName() + GlobalSuffix + " §7" + msg);
		} else if(player.hasPermission(ChatFile.chatfile.getString("Dev.perm"))){
			event.setFormat(DevPrefix + player.getName() + GlobalSuffix + " §7" + msg);
		} else if(player.hasPermission(ChatFile.chatfile.getString("Builder.perm"))){
			// Only this branch puts a plain space before the message, without the §7 the others
			// add.
			event.setFormat(BuilderPrefix + player.getName() + GlobalSuffix + " " + msg);
		} else if(player.hasPermission(ChatFile.chatfile.getString("ExtraRang1.perm"))){
			event.setFormat(Extra1Prefix + player.getName() + GlobalSuffix + " §7" + msg);
		} else if(player.hasPermission(ChatFile.chatfile.getString("ExtraRang2.perm"))){
			event.setFormat(Extra2Prefix + player.getName() + GlobalSuffix + " §7" + msg);
		} else if(player.hasPermission(ChatFile.chatfile.getString("ExtraRang3.perm"))){
			event.setFormat(Extra3Prefix + player.getName() + GlobalSuffix + " §7" + msg);
		} else if(player.hasPermission(ChatFile.chatfile.getString("ExtraRang4.perm"))){
			event.setFormat(Extra4Prefix + player.getName() + GlobalSuffix + " §7" + msg);
		} else {
		// Reached only when none of the eleven configured permissions match.
		event.setFormat(SpielerPrefix+  player.getName() + GlobalSuffix + " §7" + msg);
		}
	}
}
