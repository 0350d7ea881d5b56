/*
 * Shared helpers for teleporting players, sending prefixed chat messages and counting kills and
 * deaths. Arena spawns are read from the Arenas config and the hub from the plugin's main config,
 * each with its facing. Messages join the configured prefix, a space and the text, then translate
 * & colour codes. Kill and death counters live in the Stats config under the player's name and are
 * saved right after each change.
 */
package me.brimevio.knockbackffa.Utils;

import me.brimevio.knockbackffa.CustomConfig.Arenas;
import me.brimevio.knockbackffa.CustomConfig.Messages;
import me.brimevio.knockbackffa.CustomConfig.Stats;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;

public class Utils {
    /**
     * Teleports the player to the spawn of every arena in turn, so they end up at the last key
     * returned. For example, with arenas a and b the player goes to a, then to b.
     */
    public static void teleportArenaSpawn(Player player) {
        for (String key : Arenas.get().getConfigurationSection("arenas").getKeys(false)) {
            World world = Bukkit.getServer().getWorld(Arenas.get().getString("arenas." + key + ".spawn-location.world"));
            double x = Arenas.get().getDouble("arenas." + key + ".spawn-location.x");
            double y = Arenas.get().getDouble("arenas." + key + ".spawn-location.y");
            double z = Arenas.get().getDouble("arenas." + key + ".spawn-location.z");
            float yaw = (float) Arenas.get().getDouble("arenas." + key + ".spawn-location.yaw");
            float pitch = (float) Arenas.get().getDouble("arenas." + key + ".spawn-location.pitch");
            // A world name that matches no loaded world gives a location with a null world.
            Location spawn = new Location(world, x, y, z);

            spawn.setYaw(yaw);
            spawn.setPitch(pitch);

            // Fall distance is cleared before and after the teleport so a fall in progress does
            // not deal damage on arrival.
            player.setFallDistance(0);
            player.teleport(spawn);
            player.setFallDistance(0);

            player.getLocation().setPitch(pitch);
        }
    }

    /**
     * The text may carry its own & codes; they are translated together with the prefix.
     */
    public static void sendMessage(Player player, String text) {
        String prefix = Messages.get().getString("prefix");

        player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + " " + text));
    }

    public static void sendMessageNoPerms(Player player) {
        String prefix = Messages.get().getString("prefix");
        String text = Messages.get().getString("messages.no-perms");

        player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + " " + text));
    }

    public static void sendMessageUnknownCommand(Player player) {
        String prefix = Messages.get().getString("prefix");
        String text = Messages.get().getString("messages.unknown-command");

        player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + " " + text));
    }

    /**
     * Players with no section in Stats are skipped, so their kills are not counted until that
     * section exists. For example, 4 kills become 5 and are saved at once.
     */
    public static void addKill(Player player) {
        if (Stats.get().getConfigurationSection("players." + player.getName()) != null) {
            Stats.setup();
            Stats.get().options().copyDefaults(true);
            int kills = Stats.get().getInt("players." + player.getName() + ".kills");

            kills++;

            Stats.get().set("players." + player.getName() + ".kills", kills);
            Stats.save();
        }
    }

    /**
     * Works like addKill on the deaths counter, and is likewise skipped when the player has no
     * section.
     */
    public static void addDeath(Player player) {
        if (Stats.get().getConfigurationSection("players." + player.getName()) != null) {
            Stats.setup();
            Stats.get().options().copyDefaults(true);
            int deaths = Stats.get().getInt("players." + player.getName() + ".deaths");

            deaths++;

            Stats.get().set("players." + player.getName() + ".deaths", deaths);
            Stats.save();
        }
    }

    public static void teleportHub(Player player) {
        // Every hub value comes from the main config of the plugin named KnockbackFFA. A missing
        // hub.world gives a null world, and the missing numbers read as 0.
        World world = Bukkit.getServer().getWorld(Bukkit.getServer().getPluginManager().getPlugin("KnockbackFFA").getConfig().getString("hub.world"));
        double x = Bukkit.getServer().getPluginManager().getPlugin("KnockbackFFA").getConfig().getDouble("hub.x");
        double y = Bukkit.getServer().getPluginManager().getPlugin("KnockbackFFA").getConfig().getDouble("hub.y");
        double z = Bukkit.getServer().getPluginManager().getPlugin("KnockbackFFA").getConfig().getDouble("hub.z");
        float yaw = (float) Bukkit.getServer().getPluginManager().getPlugin("KnockbackFFA").getConfig().getDouble("hub.yaw");
        float pitch = (float) Bukkit.getServer().getPluginManager().getPlugin("KnockbackFFA").getConfig().getDouble("hub.pitch");
        Location spawn = new Location(world, x, y, z);

        spawn.setYaw(yaw);
        spawn.setPitch(pitch);

        player.setFallDistance(0);
        player.teleport(spawn);
        player.setFallDistance(0);

        player.getLocation().setPitch(pitch);
    }
}
