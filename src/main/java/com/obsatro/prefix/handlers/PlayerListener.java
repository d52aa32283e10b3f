/*
 * Keeps the nte prefix display in step with PermissionsEx: each join pushes that player's prefix,
 * and each player-typed pex command schedules a refresh for all online players.
 */
package com.obsatro.prefix.handlers;

import com.obsatro.prefix.Prefix;
import com.obsatro.prefix.SettingsManager;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;

import ru.tehkode.permissions.bukkit.PermissionsEx;

public class PlayerListener implements Listener {

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        String prefix = PermissionsEx.getUser(e.getPlayer()).getPrefix();
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "nte player " + e.getPlayer().getName() + " prefix " + prefix);
    }

    @EventHandler
    public void onCommandPreprocess(PlayerCommandPreprocessEvent e) {
        // This event fires before the command runs, so the refresh waits settings.delay seconds,
        // converted to ticks. Only the lowercase "/pex " with a trailing space matches.
        if (e.getMessage().startsWith("/pex ")) {
            Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(Prefix.plugin, Prefix::reloadAllPrefixes, SettingsManager.getInstance().getDelay());
        }
    }

}
