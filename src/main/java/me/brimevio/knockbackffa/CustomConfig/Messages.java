/*
 * Routes setup, get and save to a single ConfigFile for messages.yml, so every caller reads and
 * writes the same loaded configuration.
 */
package me.brimevio.knockbackffa.CustomConfig;

import org.bukkit.configuration.file.FileConfiguration;

//Static access to messages.yml in the plugin folder
public class Messages {
    private static final ConfigFile FILE = new ConfigFile("messages.yml");

    public static void setup() {
        FILE.setup();
    }

    public static FileConfiguration get() {
        return FILE.get();
    }

    public static void save() {
        FILE.save();
    }
}
