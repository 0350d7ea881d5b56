/*
 * Static calls onto one shared ConfigFile for arenas.yml; get returns null until setup has loaded
 * the file at least once.
 */
package me.brimevio.knockbackffa.CustomConfig;

import org.bukkit.configuration.file.FileConfiguration;

//Static access to arenas.yml in the plugin folder
public class Arenas {
    private static final ConfigFile FILE = new ConfigFile("arenas.yml");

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
