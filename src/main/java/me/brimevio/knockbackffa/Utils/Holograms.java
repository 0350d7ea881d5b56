/*
 * Places and clears a column of floating text labels above each arena's configured stats point.
 * loadStats builds eight labels with fixed text through createHologram, each 0.3 blocks below the
 * one before, from an offset of 0 down to -2.1. removeHologram reads the same stats coordinates
 * and deletes armor stands whose x and z match them and whose y falls in that 2.1-block band. The
 * offsets in both methods must therefore agree, or stands are left behind.
 */
package me.brimevio.knockbackffa.Utils;

import me.brimevio.knockbackffa.CustomConfig.Arenas;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

public class Holograms {
    public static void loadStats() {
        // Each call spawns one stand per arena without checking what is already there, so calling
        // loadStats twice puts duplicate stands at the same spots.
        createHologram("&a&lNejlepsi hraci", 0);
        createHologram("&r", -0.3);
        createHologram("&a#1 &7Hrac (&a100&7)", -0.6);
        createHologram("&a#2 &7Hrac (&a100&7)", -0.9);
        createHologram("&a#3 &7Hrac (&a100&7)", -1.2);
        createHologram("&a#4 &7Hrac (&a100&7)", -1.5);
        createHologram("&a#5 &7Hrac (&a100&7)", -1.8);
        createHologram("&a#6 &7Hrac (&a100&7)", -2.1);
    }

    /**
     * Spawns one invisible, gravity-free armor stand per configured arena that has a stats point,
     * showing the colour-translated name as its label. Nothing is spawned when the config has no
     * "arenas" section.
     */
    public static void createHologram(String name, double addHeight) {
        if (Arenas.get().getConfigurationSection("arenas") == null) return;
        for (String key : Arenas.get().getConfigurationSection("arenas").getKeys(false)) {
            if (Arenas.get().getConfigurationSection("arenas." + key + ".stats") == null) continue;
            // The world name comes from the config, and getWorld returns null for a name that
            // matches no loaded world.
            World world = Bukkit.getServer().getWorld(Arenas.get().getString("arenas." + key + ".stats.world"));
            double x = Arenas.get().getDouble("arenas." + key + ".stats.x");
            double y = Arenas.get().getDouble("arenas." + key + ".stats.y");
            double z = Arenas.get().getDouble("arenas." + key + ".stats.z");
            Location loc = new Location(world, x, y, z);

            // loc.add shifts the location and returns it, so the stand spawns addHeight blocks
            // from the stats point. For example, an offset of -0.6 with a stats y of 70 puts it at
            // 69.4.
            ArmorStand t = (ArmorStand) loc.getWorld().spawnEntity(loc.add(0 , addHeight, 0), EntityType.ARMOR_STAND);
            t.setVisible(false);
            t.setCustomNameVisible(true);
            t.setCustomName(ChatColor.translateAlternateColorCodes('&', name));
            t.setGravity(false);
        }
    }

    public static void removeHologram() {
        if (Arenas.get().getConfigurationSection("arenas") == null) return;
        for (String key : Arenas.get().getConfigurationSection("arenas").getKeys(false)) {
            if (Arenas.get().getConfigurationSection("arenas." + key + ".stats") == null) continue;
            World world = Bukkit.getServer().getWorld(Arenas.get().getString("arenas." + key + ".stats.world"));
            double x = Arenas.get().getDouble("arenas." + key + ".stats.x");
            double y = Arenas.get().getDouble("arenas." + key + ".stats.y");
            double z = Arenas.get().getDouble("arenas." + key + ".stats.z");
            Location loc = new Location(world, x, y, z);

            // Removes the stands that loadStats put in a column from the stats point down to 2.1
            // blocks below it.
            for (Entity t : loc.getWorld().getEntities()) {
                Location at = t.getLocation();
                // Any armor stand whose x and z are exactly the configured values and whose y is
                // in the inclusive band is removed, not only stands spawned by loadStats.
                if (t instanceof ArmorStand && at.getX() == x && at.getZ() == z && at.getY() <= y && at.getY() >= y - 2.1) t.remove();
            }
        }
    }
}
