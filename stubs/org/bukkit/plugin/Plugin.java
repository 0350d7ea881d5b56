// Stand-in for the Bukkit API's Plugin.
package org.bukkit.plugin;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;

public interface Plugin {
    String getName();

    PluginDescriptionFile getDescription();

    FileConfiguration getConfig();

    File getDataFolder();
}
