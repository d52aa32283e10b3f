/*
 * Stores and applies a new prefix built from the words after set. It saves the text with enabled
 * true in prefixes.yml, writes it as the player's PermissionsEx user prefix, updates the console
 * nte display and confirms to the player.
 */
package com.obsatro.prefix.commands;

import com.obsatro.prefix.SettingsManager;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

class CommandSet {

    boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
        Player player = (Player) commandSender;
        if (!player.hasPermission("prefix.set")) {
            player.sendMessage(SettingsManager.getInstance().getMessage("noPermission"));
            return true;
        }
        // args[0] is set itself, so at least one more word is required.
        if (args.length < 2) {
            player.sendMessage(SettingsManager.getInstance().getMessage("usageCommand") + "/prefix set <Префикс>");
            return true;
        }

        StringBuilder sb = new StringBuilder();

        // Rejoins words with single spaces after removing double quotes; for example, set, &c,
        // Pro"x gives "&c Prox".
        for (int i = 1; i < args.length; i++) {
            if (i != 1) sb.append(" ");
            sb.append(stripQuotes(args[i]));
        }

        SettingsManager.getInstance().getPrefixes().set("prefixes." + player.getName() + ".enabled", true);
        SettingsManager.getInstance().getPrefixes().set("prefixes." + player.getName() + ".prefix", sb.toString());
        SettingsManager.getInstance().save();

        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + player.getName() + " prefix \"" + sb.toString() + "\"");
        // Unlike on and reset, this sends the stored text directly rather than a value read back
        // from PermissionsEx.
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "nte player " + player.getName() + " prefix " + sb.toString());
        player.sendMessage(SettingsManager.getInstance().getMessage("prefixSet"));
        return true;
    }

    private static String stripQuotes(String text) {
        return text.replace("\"", "");
    }
}
