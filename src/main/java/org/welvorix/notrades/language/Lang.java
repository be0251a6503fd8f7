/*
 * Loads the configured no-trade message lines and bypass text into static fields, translating '&'
 * color codes; loadLanguage must run before callers read them.
 */
package org.welvorix.notrades.language;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.configuration.Configuration;
import org.welvorix.notrades.NoTrades;

public class Lang {

	public static List<String> NoTradeMsg = new ArrayList<String>();
	public static String NoTradeBypass;

	@SuppressWarnings("unchecked")
	public static void loadLanguage() {

		Configuration config = NoTrades.getPlugin().getConfig();

		List<String> NoTradeMsgPre = (List<String>) config.getList("notrade-message");
		String NoTradeBypassPre = config.getString("notrade-bypass");
		// Cleared before refilling so a reload replaces rather than appends; a missing or empty
		// list leaves it empty.
		NoTradeMsg.clear();

		if(NoTradeMsgPre != null) {
			if(NoTradeMsgPre.size() > 0) {
				for(String msg : NoTradeMsgPre) {
					NoTradeMsg.add(ChatColor.translateAlternateColorCodes('&', msg));
				}
			}
		}

		NoTradeBypass = NoTradeBypassPre != null ? ChatColor.translateAlternateColorCodes('&', NoTradeBypassPre) : "";
	}
}
