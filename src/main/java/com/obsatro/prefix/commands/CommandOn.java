/*
 * Re-enables a player's custom prefix: it saves the enabled flag, then writes the stored prefix,
 * or an empty one when none is stored, to the player's PermissionsEx user. It then passes the
 * prefix PermissionsEx reports to the console nte command.
 */
package com.obsatro.prefix.commands;

import com.obsatro.prefix.SettingsManager;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import ru.tehkode.permissions.bukkit.PermissionsEx;

class CommandOn {

    boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
        Player player = (Player) commandSender;
        if (!player.hasPermission("prefix.set")) {
            player.sendMessage(SettingsManager.getInstance().getMessage("noPermission"));
            return true;
        }

        SettingsManager.getInstance().getPrefixes().set("prefixes." + player.getName() + ".enabled", true);
        SettingsManager.getInstance().save();

        String prefix = SettingsManager.getInstance().getPrefixes().contains("prefixes." + player.getName() + ".prefix") ? SettingsManager.getInstance().getPrefixes().getString("prefixes." + player.getName() + ".prefix") : "";
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + player.getName() + " prefix \"" + stripQuotes(prefix) + "\"");
        // Read back after the pex command, which dispatchCommand runs synchronously, so nte gets
        // the value PermissionsEx now reports.
        prefix = PermissionsEx.getUser(player).getPrefix();
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "nte player " + player.getName() + " prefix " + prefix);
        player.sendMessage(SettingsManager.getInstance().getMessage("prefixEnabled"));
        return true;
    }

    /**
     * Removes double quotes so the text cannot end the quoted pex argument; null yields an empty
     * string.
     */
    private static String stripQuotes(String text) {
        return text == null ? "" : text.replace("\"", "");
    }
}
