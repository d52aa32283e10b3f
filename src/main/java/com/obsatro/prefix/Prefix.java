/*
 * Plugin entry point: on enable it loads settings, registers the join and command listener and the
 * /prefix executor, then pushes each online player's PermissionsEx prefix to the console nte
 * command.
 */
package com.obsatro.prefix;

import com.obsatro.prefix.commands.CommandMain;
import com.obsatro.prefix.handlers.PlayerListener;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

import ru.tehkode.permissions.bukkit.PermissionsEx;

public class Prefix extends JavaPlugin {

    public static Plugin plugin;
    @Override
    public void onEnable() {
        // Set first, because the listener schedules its delayed refresh against this static
        // handle.
        plugin = this;
        SettingsManager.getInstance().setup(this);

        Bukkit.getPluginManager().registerEvents(new PlayerListener(), this);

        getCommand("prefix").setExecutor(new CommandMain());

        reloadAllPrefixes();
    }

    public static void reloadAllPrefixes() {
        // Covers players already online, who get no join event.
        for (Player pl : Bukkit.getOnlinePlayers()) {
            String prefix = PermissionsEx.getUser(pl).getPrefix();
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "nte player " + pl.getName() + " prefix " + prefix);
        }
    }

}
