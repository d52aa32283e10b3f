/*
 * Executor for /prefix: it admits only players, then picks a handler by the first argument. It
 * hands over the full argument array, so each handler sees the subcommand name at index 0. With no
 * argument or an unknown one, it shows usage, or the no-permission message to players without
 * prefix.set.
 */
package com.obsatro.prefix.commands;

import com.obsatro.prefix.SettingsManager;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandMain implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
        // The handlers cast the sender to Player without checking, so the console must stop here.
        if (!(commandSender instanceof Player)) {
            commandSender.sendMessage("Console is not allowed.");
            return true;
        }

        Player player = (Player) commandSender;
        if (args.length == 0) {
            sendUsage(player);
        } else {
            String subCommand = args[0];

            // Each case builds a fresh handler, because handlers keep no state between calls.
            switch (subCommand) {
                case "set":     return new CommandSet().onCommand(commandSender, command, label, args);

                case "on":     return new CommandOn().onCommand(commandSender, command, label, args);

                case "off":     return new CommandOff().onCommand(commandSender, command, label, args);

                case "reset":     return new CommandReset().onCommand(commandSender, command, label, args);

                case "reload":  return new CommandReload().onCommand(commandSender, command, label, args);

                default:    sendUsage(player); return true;
            }
        }
        // Reached only on the empty-argument path.
        return true;
    }

    void sendUsage(Player player) {
        if (!player.hasPermission("prefix.set")) {
            player.sendMessage(SettingsManager.getInstance().getMessage("noPermission"));
        } else {
            player.sendMessage(SettingsManager.getInstance().getMessage("usageCommand") + "/prefix set <Префикс>");
        }
    }
}
