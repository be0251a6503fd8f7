package org.welvorix.notrades.events;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.NamespacedKey;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;
import org.welvorix.notrades.NoTrades;
import org.welvorix.notrades.language.Lang;
import org.welvorix.notrades.util.Serialize;

/**
 * Blocks trading by cancelling right-clicks on villagers for players without notrades.bypass, and
 * replies with a random deny message.
 */
public class Events implements Listener {

	@EventHandler
	public void onRClick(PlayerInteractEntityEvent event) {
		// Leaves alone interactions that another listener has already cancelled.
		if (event.isCancelled()) {
			return;
		}

		Entity targ = event.getRightClicked();
		Player who = event.getPlayer();
		if (targ instanceof Villager) { // if clicked a vill

			// Villagers tagged with this metadata are left to the plugins that own them, and the
			// click is not cancelled.
			if (targ.hasMetadata("shopkeeper") || targ.hasMetadata("NPC")) {
				// NPC managed plugins have this on their NPC, we want to
				// pass over them
				return;
			}
			// Cancelling happens before any message is chosen, so trading stays blocked even when
			// no message is sent.
			if (!who.hasPermission("notrades.bypass")) {
				// set e.setCancelled if player is not op/does not have no trade bypass.
				event.setCancelled(true);

				// retrieving data
				PersistentDataContainer dataC = targ.getPersistentDataContainer();
				List<String> NoTradesMessages = new ArrayList<>();
				if (dataC.has(new NamespacedKey(NoTrades.getPlugin(), "NoTradesMessages"), PersistentDataType.STRING)) {
					// This cast is not guarded; data that fails to decode as a list propagates out
					// of the handler.
					NoTradesMessages = (List<String>) Serialize.fromData(dataC.get(new NamespacedKey(NoTrades.getPlugin(), "NoTradesMessages"), PersistentDataType.STRING));
				}
				// if vill has data then chose from it, if not, use lang
				if (NoTradesMessages.size() > 0) {
					final int Min = 0;
					final int Max = NoTradesMessages.size() -1;
					// Gives a uniform index from 0 to size-1, e.g. size 3 gives floor(random*3),
					// which is 0, 1 or 2.
					final int rnd = Min + (int) (Math.random() * ((Max - Min) + 1));
					// Villager messages store raw '&' codes, so they are translated here; the
					// language list below is sent as it is.
					who.sendMessage(ChatColor.translateAlternateColorCodes('&', NoTradesMessages.get(rnd)));
				} else if (Lang.NoTradeMsg == null || Lang.NoTradeMsg.size() < 1) {
					// Nothing
				} else {
					final int Min = 0;
					final int Max = Lang.NoTradeMsg.size() - 1;
					final int rnd = Min + (int) (Math.random() * ((Max - Min) + 1));
					who.sendMessage(Lang.NoTradeMsg.get(rnd));
				}
			} else {
				// If player is op/bypass then lang
				if (Lang.NoTradeBypass == null || Lang.NoTradeBypass.equals("")) {
				} else {
					// Bypass players trade normally and only get this notice when it is set to a
					// non-empty value.
					who.sendMessage(Lang.NoTradeBypass);
				}
			}
		}
	}
}
