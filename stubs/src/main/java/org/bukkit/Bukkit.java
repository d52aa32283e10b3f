// Stand-in for Bukkit: hands each call on to the stand-in server.
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public final class Bukkit {

    static Server server;

    public static Server getServer() { return server; }

    /**
     * Returns the server itself rather than a separate PluginManager, unlike Bukkit.
     */
    public static Server getPluginManager() { return server; }

    public static CommandSender getConsoleSender() { return server.getConsoleSender(); }

    public static boolean dispatchCommand(CommandSender sender, String line) { return server.dispatchCommand(sender, line); }

    public static Collection<Player> getOnlinePlayers() { return server.getOnlinePlayers(); }
}
