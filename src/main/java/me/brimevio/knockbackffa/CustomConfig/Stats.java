/*
 * Static setup, get and save for stats.yml, backed by one ConfigFile; save writes whatever the
 * last setup loaded plus later edits.
 */
package me.brimevio.knockbackffa.CustomConfig;

import org.bukkit.configuration.file.FileConfiguration;

//Static access to stats.yml in the plugin folder
public class Stats {
    private static final ConfigFile FILE = new ConfigFile("stats.yml");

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
