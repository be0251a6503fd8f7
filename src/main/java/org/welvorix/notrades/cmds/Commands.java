/*
 * Handles the /notrades subcommands help, add, remove, list, copy, paste and reload for a player
 * sender. Each villager subcommand checks notrades.admin, takes the entity from Target.getTarget
 * and requires a Villager. It then reads or writes that villager's deny-message list, stored as
 * one string through Serialize under the plugin's "NoTradesMessages" key in the entity's
 * persistent data container. Copy puts that raw string into the player's own container under the
 * same key, and paste writes it onto another villager, so copy must run before paste. Non-player
 * senders get no reply.
 */
package org.welvorix.notrades.cmds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.ChatColor;
import org.bukkit.NamespacedKey;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;
import org.welvorix.notrades.NoTrades;
import org.welvorix.notrades.language.Lang;
import org.welvorix.notrades.util.Serialize;
import org.welvorix.notrades.util.Target;

public class Commands implements CommandExecutor {

    private void sendHelp(Player p) {
        p.sendMessage(ChatColor.GOLD + "=========== NoTrades ===========");
        p.sendMessage(ChatColor.LIGHT_PURPLE + "" + ChatColor.BOLD + "/nt add <text>");
        p.sendMessage(ChatColor.GRAY + "to add a trade denial message to the villager you are looking at");
        p.sendMessage(ChatColor.LIGHT_PURPLE + "" + ChatColor.BOLD + "/nt remove <lineNumber>");
        p.sendMessage(ChatColor.GRAY + "to remove the specified denial message");
        p.sendMessage(ChatColor.LIGHT_PURPLE + "" + ChatColor.BOLD + "/nt list");
        p.sendMessage(ChatColor.GRAY + "to list all denial messages for the villager you are looking at");
        p.sendMessage("");
        p.sendMessage(ChatColor.LIGHT_PURPLE + "" + ChatColor.BOLD + "/nt copy");
        p.sendMessage(ChatColor.GRAY + "to copy denial messages from the villager you are looking at");
        p.sendMessage(ChatColor.LIGHT_PURPLE + "" + ChatColor.BOLD + "/nt paste");
        p.sendMessage(ChatColor.GRAY + "to paste denial messages onto the villager you are looking at");
        p.sendMessage(ChatColor.GOLD + "================================");
    }

    /**
     * Inverted result: returns true when the player lacks the permission, after telling them so,
     * which lets callers write "if (checkPerm(...)) return true;" to stop early.
     */
    private boolean checkPerm(Player p, String perm) {
        if (p.hasPermission(perm)) {
            return false;
        } else {
            p.sendMessage(ChatColor.RED + "You can't do that! (" + perm + ")");
            return true;
        }
    }
    
    /**
     * Needed because the object returned by Serialize.fromData is cast to List<String>, which the
     * compiler cannot check.
     */
    @SuppressWarnings("unchecked")
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // getName is the registered command name, not the alias the player typed (that is label),
        // so any alias of the command matches here.
        if(cmd.getName().equalsIgnoreCase("notrades") || cmd.getName().equalsIgnoreCase("nt")) {
            // Console and other non-player senders skip everything and reach the final return true
            // with no message.
            if (sender instanceof Player) {
                Player p = (Player) sender;
                // A bare "/nt" shows help before any target lookup.
                if (args.length == 0) {
                    sendHelp(p);
                    return true;
                }           
                // Looked up once for every subcommand, including help and reload, and may be null
                // when nothing is targeted.
                Entity target = Target.getTarget(p);

                // Matching is case-sensitive, so "/nt Add" goes to default and ends at the generic
                // error message.
                switch (args[0]) {
                    case "help":
                        sendHelp(p);
                        return true;
                    
                    case "add": {
                        if (checkPerm(p, "notrades.admin")) return true;
                        if (args.length == 1) {
                            p.sendMessage(ChatColor.RED + "You need to specify a message after \"add\"");
                            return true;
                        }
                        if (target == null) {
                            p.sendMessage(ChatColor.RED + "You must be facing a Villager within ~5 Blocks");
                            return true;
                        }
                        if (!(target instanceof Villager)) {
                            p.sendMessage(ChatColor.RED + "That didn't seem to be a villager...");
                            return true;
                        }
                        // retrieving data
                        PersistentDataContainer dataC = target.getPersistentDataContainer();
                        // Starts empty, so the first add on a villager without the key yields a
                        // one-element list.
                        List<String> NoTradesMessages = new ArrayList<>();
                        if (dataC.has(new NamespacedKey(NoTrades.getPlugin(), "NoTradesMessages"), PersistentDataType.STRING)) {
                            try {
                                NoTradesMessages = (List<String>)Serialize.fromData(dataC.get(new NamespacedKey(NoTrades.getPlugin(), "NoTradesMessages"), PersistentDataType.STRING));
                            } catch (ClassCastException e) {
                                System.out.println(e);
                            }
                        }
                        // Merging remaining args into message
                        String msg = Arrays.stream(args).skip(1).collect(Collectors.joining(" "));
                        // Kept with its raw & codes; they are translated only when the message is
                        // shown.
                        NoTradesMessages.add(msg);
                        p.sendMessage(ChatColor.YELLOW + "Added: " + ChatColor.translateAlternateColorCodes('&', msg));
                        // Storing data 
                        String data = Serialize.toData(NoTradesMessages);
                        if (data == null) {
                            p.sendMessage(ChatColor.RED + "No Data.");
                        } else {
                            dataC.set(new NamespacedKey(NoTrades.getPlugin(), "NoTradesMessages"), PersistentDataType.STRING, data);
                            return true;
                        }
                        // Only reached when toData returned null, so the player also gets the
                        // generic error sent at the bottom.
                        break;
                    }

                    case "remove": {
                        if (checkPerm(p, "notrades.admin")) return true;
                        if (args.length == 1) {
                            p.sendMessage(ChatColor.RED + "You need to specify a message after \"add\"");
                            return true;
                        }
                        if (target == null) {
                            p.sendMessage(ChatColor.RED + "You must be facing a Villager within ~5 Blocks");
                            return true;
                        }
                        if (!(target instanceof Villager)) {
                            p.sendMessage(ChatColor.RED + "That didn't seem to be a villager...");
                            return true;
                        }
                        int idx;
                        try {
                            // A non-numeric argument such as "abc" ends the command here without
                            // touching the villager.
                            idx = Integer.parseInt(args[1]);
                        } catch (final NumberFormatException ex) {
                            p.sendMessage(ChatColor.RED + "Malformed number?");
                            return true;
                        }
                        // retrieving data
                        PersistentDataContainer dataC = target.getPersistentDataContainer();
                        List<String> NoTradesMessages = new ArrayList<>();
                        if (dataC.has(new NamespacedKey(NoTrades.getPlugin(), "NoTradesMessages"), PersistentDataType.STRING)) {
                            // The key is decoded here without catching ClassCastException, unlike
                            // in add.
                            NoTradesMessages = (List<String>)Serialize.fromData(dataC.get(new NamespacedKey(NoTrades.getPlugin(), "NoTradesMessages"), PersistentDataType.STRING));
                        }
                        // Valid indices run from 0 to size-1, matching the numbers list prints;
                        // with 3 messages, "2" is accepted and "3" or "-1" is rejected.
                        if (idx < NoTradesMessages.size() && idx > -1) {
                            // The text is read before removal, because the removal shifts later
                            // entries down.
                            p.sendMessage(ChatColor.YELLOW + "Removed: " + ChatColor.translateAlternateColorCodes('&', NoTradesMessages.get(idx)));
                            // idx is a primitive int, so this calls List.remove(int) and removes
                            // by position, not by matching text; removing 0 from [a, b, c] leaves
                            // b at index 0.
                            NoTradesMessages.remove(idx);
                            // Storing data
                            String data = Serialize.toData(NoTradesMessages);
                            if (data == null) {
                                p.sendMessage(ChatColor.RED + "No Data.");
                            } else {
                                // An emptied list is still written and the key stays, so list then
                                // prints nothing instead of "No saved deny messages found." and
                                // Events falls back to Lang.NoTradeMsg.
                                dataC.set(new NamespacedKey(NoTrades.getPlugin(), "NoTradesMessages"), PersistentDataType.STRING, data);
                            }
                        } else {
                            p.sendMessage(ChatColor.RED + "That line doesn't exist, use \"/nt list\" to see possible line numbers");
                        }
                        return true;
                    }

                    case "list": {
                        if (checkPerm(p, "notrades.admin")) return true;
                        if (target == null) {
                            p.sendMessage(ChatColor.RED + "You must be facing a Villager within ~5 Blocks");
                            return true;
                        }
                        if (!(target instanceof Villager)) {
                            p.sendMessage(ChatColor.RED + "That didn't seem to be a villager...");
                            return true;
                        }
                        PersistentDataContainer dataC = target.getPersistentDataContainer();
                        // retrieving data if it exists
                        if (dataC.has(new NamespacedKey(NoTrades.getPlugin(), "NoTradesMessages"), PersistentDataType.STRING)) {
                            List<String> NoTradesMessages = (List<String>)Serialize.fromData(dataC.get(new NamespacedKey(NoTrades.getPlugin(), "NoTradesMessages"), PersistentDataType.STRING));
                            // The printed index i is the number remove expects.
                            for (int i = 0; i < NoTradesMessages.size(); i++) {
                                p.sendMessage("" + ChatColor.LIGHT_PURPLE + i + " " + ChatColor.GOLD + ChatColor.translateAlternateColorCodes('&', NoTradesMessages.get(i)));
                            }
                        } else {
                            p.sendMessage("No saved deny messages found.");
                        }
                        return true;
                    }

                    case "copy": {
                        if (checkPerm(p, "notrades.admin")) return true;
                        if (target == null) {
                            p.sendMessage(ChatColor.RED + "You must be facing a Villager within ~5 Blocks");
                            return true;
                        }
                        if (!(target instanceof Villager)) {
                            p.sendMessage(ChatColor.RED + "That didn't seem to be a villager...");
                            return true;
                        }
                        // Getting stored data on vill
                        PersistentDataContainer villagerData = target.getPersistentDataContainer();
                        if (villagerData.has(new NamespacedKey(NoTrades.getPlugin(), "NoTradesMessages"), PersistentDataType.STRING)) {
                            // The stored string is copied as is, without being decoded, so copy
                            // does not depend on the Serialize format.
                            String data = villagerData.get(new NamespacedKey(NoTrades.getPlugin(), "NoTradesMessages"), PersistentDataType.STRING);
                            if (data == null) {
                                p.sendMessage(ChatColor.RED + "No saved deny messages found.");
                                return true;
                            }
                            // Retrieved stored data, time to set it to player
                            PersistentDataContainer playerData = p.getPersistentDataContainer();
                            // Overwrites any earlier copy held by the player; no confirmation
                            // message is sent.
                            playerData.set(new NamespacedKey(NoTrades.getPlugin(), "NoTradesMessages"), PersistentDataType.STRING, data);
                            return true;
                        } else {
                            p.sendMessage(ChatColor.RED + "No saved deny messages found.");
                        }
                        // A villager without the key gets the message above and then the generic
                        // error at the bottom as well.
                        break;
                    }

                    case "paste": {
                        if (checkPerm(p, "notrades.admin")) return true;
                        if (target == null) {
                            p.sendMessage(ChatColor.RED + "You must be facing a Villager within ~5 Blocks");
                            return true;
                        }
                        if (!(target instanceof Villager)) {
                            p.sendMessage(ChatColor.RED + "That didn't seem to be a villager...");
                            return true;
                        }
                        // Getting stored data on ply
                        PersistentDataContainer playerData = p.getPersistentDataContainer();
                        if (playerData.has(new NamespacedKey(NoTrades.getPlugin(), "NoTradesMessages"), PersistentDataType.STRING)) {
                            String data = playerData.get(new NamespacedKey(NoTrades.getPlugin(), "NoTradesMessages"), PersistentDataType.STRING);
                            if (data == null) {
                                p.sendMessage(ChatColor.RED + "You need to use \"/nt copy\" first.");
                                return true;
                            }
                            // Retrieved deny msgs, time to create storage on vill
                            PersistentDataContainer villagerData = target.getPersistentDataContainer();
                            // Replaces the villager's whole list rather than merging with it.
                            villagerData.set(new NamespacedKey(NoTrades.getPlugin(), "NoTradesMessages"), PersistentDataType.STRING, data);
                        } else {
                            p.sendMessage(ChatColor.RED + "You need to use \"/nt copy\" first.");
                        }
                        return true;
                    }

                    case "reload":
                        if (checkPerm(p, "notrades.admin")) return true;
                        
                        // Only reloads language data; the villager target looked up above is not
                        // used here.
                        Lang.loadLanguage();
                        p.sendMessage(ChatColor.YELLOW + "" + ChatColor.BOLD + "Reloaded " + "NoTrade Configurations " + ChatColor.LIGHT_PURPLE + "Not Implemented Yet");
                        return true;
                
                    default:
                        // Unknown subcommands fall out of the switch into the generic error
                        // message.
                        break;
                }
                // Also reached by add when toData returns null and by copy when the villager has
                // no key.
                p.sendMessage(ChatColor.GOLD + "" + ChatColor.BOLD + "Unspecified error in NoTrades command");
            }
        }
        // Always true, so Bukkit never shows the usage text from plugin.yml, even for console
        // senders.
        return true;
    }
}
