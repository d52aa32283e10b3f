/*
 * An eagerly created singleton that holds config.yml (messages and settings) and prefixes.yml
 * (each player's prefix and enabled flag under prefixes.<name>). setup must run before any getter,
 * because config and prefixes stay null until then. Command handlers edit prefixes in memory and
 * then call save.
 */
package com.obsatro.prefix;

import java.io.File;
import java.io.IOException;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public class SettingsManager {

    private SettingsManager() {}

    private static SettingsManager instance = new SettingsManager();

    public static SettingsManager getInstance() {
        return instance;
    }

    private Plugin plugin;

    private FileConfiguration config;
    private FileConfiguration prefixes;

    private File cfile;
    private File pfile;

    /**
     * Copies the bundled config.yml only when none exists, so edits on disk survive; prefixes.yml
     * is loaded whether or not it exists, and save writes it.
     */
    public void setup(Plugin plugin) {
        this.plugin = plugin;
        cfile = new File(plugin.getDataFolder(), "config.yml");
        if (!cfile.exists()) {
            plugin.saveResource("config.yml", false);
        }
        config = YamlConfiguration.loadConfiguration(cfile);
        pfile = new File(plugin.getDataFolder(), "prefixes.yml");
        prefixes = YamlConfiguration.loadConfiguration(pfile);
    }

    public void createConfig() {
        cfile = new File(plugin.getDataFolder(), "config.yml");
        if (cfile.exists()) {
            // Keeps the old file under a millisecond-timestamp name, so saveResource without
            // replace can write a fresh default.
            cfile.renameTo(new File(plugin.getDataFolder(), System.currentTimeMillis() + ".config"));
        }
        plugin.saveResource("config.yml", false);
    }

    public Plugin getPlugin() {
        return plugin;
    }

    public FileConfiguration getConfig() {
        return config;
    }

    public FileConfiguration getPrefixes() {
        return prefixes;
    }

    public String getMessage(String key) {
        // For example, "&6[P] " plus "&aDone" becomes "§6[P] §aDone".
        return (config.getString("messages.prefix") + config.getString("messages." + key)).replace("&", "§");
    }

    /**
     * Seconds to ticks at 20 per second: a delay of 3 gives 60.
     */
    public long getDelay() { return config.getInt("settings.delay") * 20L; }

    public String getDefaultGroup() { return config.getString("settings.defaultGroup"); }

    public void save() {
        try {
            // If this write throws, prefixes.yml is skipped too.
            config.save(cfile);
            prefixes.save(pfile);
        } catch (IOException e) {
            plugin.getLogger().severe(ChatColor.RED + "Could not save config.yml!");
        }
    }
}
