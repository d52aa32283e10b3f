// Stand-in for Bukkit's plugin.
package org.bukkit.plugin;

import java.io.File;
import java.util.logging.Logger;

/**
 * Declares far fewer methods than Bukkit's Plugin.
 */
public interface Plugin {

    File getDataFolder();

    void saveResource(String path, boolean replace);

    Logger getLogger();
}
