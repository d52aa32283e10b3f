/*
 * Handles the reload subcommand: a sender holding prefix.reload gets the settings re-read from the
 * plugin folder, then Prefix.reloadAllPrefixes, then a confirmation.
 */
package com.obsatro.prefix.commands;

import com.obsatro.prefix.Prefix;
import com.obsatro.prefix.SettingsManager;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

class CommandReload {

    boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
        Player player = (Player) commandSender;
        if (!player.hasPermission("prefix.reload")) {
            player.sendMessage(SettingsManager.getInstance().getMessage("noPermission"));
            return true;
        }

        // Settings are re-read first so the reply below already uses the new messages, as the
        // reload test checks with an edited config.
        SettingsManager.getInstance().setup(Prefix.plugin);
        Prefix.reloadAllPrefixes();
        player.sendMessage(SettingsManager.getInstance().getMessage("reloaded"));
        return true;
    }
}
