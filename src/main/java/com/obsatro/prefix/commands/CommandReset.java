/*
 * Drops a player's custom prefix: it clears their stored entry and sets their PermissionsEx user
 * prefix to empty. It then sends the prefix PermissionsEx now reports to the console nte command.
 */
package com.obsatro.prefix.commands;

import com.obsatro.prefix.SettingsManager;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import ru.tehkode.permissions.bukkit.PermissionsEx;

class CommandReset {

    boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
        Player player = (Player) commandSender;
        if (!player.hasPermission("prefix.set")) {
            player.sendMessage(SettingsManager.getInstance().getMessage("noPermission"));
            return true;
        }

        // The whole prefixes.<name> section, enabled flag included, is removed only when a prefix
        // text is stored; a player with just a flag keeps it.
        if (SettingsManager.getInstance().getPrefixes().contains("prefixes." + player.getName() + ".prefix")) {
            SettingsManager.getInstance().getPrefixes().set("prefixes." + player.getName(), null);
            SettingsManager.getInstance().save();
        }

        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "pex user " + player.getName() + " prefix \"\"");
        // Taken after the clear, so the display shows what PermissionsEx reports without the user
        // prefix.
        String prefix = PermissionsEx.getUser(player).getPrefix();
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "nte player " + player.getName() + " prefix " + prefix);
        player.sendMessage(SettingsManager.getInstance().getMessage("prefixReset"));
        return true;
    }
}
