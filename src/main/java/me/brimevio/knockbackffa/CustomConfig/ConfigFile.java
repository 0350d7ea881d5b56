package me.brimevio.knockbackffa.CustomConfig;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/*
* Class ConfigFile.java:
* One YAML file in the plugin folder, behind the static config classes (Arenas, Messages, ...)
 */

public class ConfigFile {
    private final String name;
    private File file;
    private FileConfiguration customFile;

    public ConfigFile(String name) {
        this.name = name;
    }

    //Load the file again from the plugin folder, making the folder and an empty file when missing
    public void setup() {
        // The folder is looked up by plugin name on each call, so setup() only works once the
        // KnockbackFFA plugin is registered.
        file = new File(Bukkit.getServer().getPluginManager().getPlugin("KnockbackFFA").getDataFolder(), name);
        if (!file.exists()) {
            try {
                // If making the folder or file fails, the error is only reported and loading below
                // still goes ahead.
                file.getParentFile().mkdirs();
                file.createNewFile();
            } catch (IOException e) {
                report(e);
            }
        }
        // This replaces the loaded configuration, so changes made through get() but not saved are
        // dropped.
        customFile = YamlConfiguration.loadConfiguration(file);
    }

    public FileConfiguration get() {
        return customFile;
    }

    public void save() {
        try {
            // The configuration is written whole, over anything edited on disk since the last
            // setup().
            customFile.save(file);
        } catch (IOException e) {
            report(e);
        }
    }

    /**
     * Failures go to the console only. Callers are never told a read or write failed.
     */
    private void report(IOException e) {
        Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&aKnockbackFFA&8] &cCould not write " + name + ": " + e.getMessage()));
    }
}
