/*
 * Builds per-arena safe zones from the arenas config, each a box between two corner points in a
 * named world. For in-game players it blocks placing blocks while standing inside a zone, and it
 * makes them invulnerable while inside and vulnerable while outside. Both handlers rebuild every
 * box from config on each event and skip arenas with no safezone section.
 */
package me.brimevio.knockbackffa.Events;

import me.brimevio.knockbackffa.CustomConfig.Arenas;
import me.brimevio.knockbackffa.Knockbackffa;
import me.brimevio.knockbackffa.Utils.Game;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.util.BoundingBox;

public class SafeZone implements Listener {
    private final Knockbackffa plugin;

    public SafeZone(Knockbackffa plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onBlockPlace(BlockPlaceEvent e) {
        Player pl = e.getPlayer();
        if (Game.players.contains(pl)) {
            for (String arena:Arenas.get().getConfigurationSection("arenas").getKeys(false)) {
                if (Arenas.get().getConfigurationSection("arenas." + arena + ".safezone") == null) continue;

                // The corners may be given in either order, since the box takes the min and max on
                // each axis; corners (0,60,0) and (10,70,10) hold a player standing at (5,65,5).
                BoundingBox safebox = new BoundingBox(Arenas.get().getDouble("arenas." + arena + ".safezone.1.x"), Arenas.get().getDouble("arenas." + arena + ".safezone.1.y"), Arenas.get().getDouble("arenas." + arena + ".safezone.1.z"), Arenas.get().getDouble("arenas." + arena + ".safezone.2.x"), Arenas.get().getDouble("arenas." + arena + ".safezone.2.y"), Arenas.get().getDouble("arenas." + arena + ".safezone.2.z"));
                org.bukkit.World world = Bukkit.getServer().getWorld(Arenas.get().getString("arenas." + arena + ".safezone.world"));

                Player player = e.getPlayer();
                Location location = player.getLocation();

                // The test uses where the player stands, not where the block goes; a world name
                // that is not loaded gives null, which never equals the player's world.
                if (safebox.contains(location.toVector()) && player.getWorld() == world) {
                    e.setCancelled(true);
                }

            }
        }
    }

    /**
     * Runs only for players in the game; leaving the game clears the flag. A player is invulnerable
     * while inside any arena's safe zone.
     */
    @EventHandler
    public void onPlayerIsInSafeZone(PlayerMoveEvent e) {
        if (!Game.players.contains(e.getPlayer())) return;
        for (String arena:Arenas.get().getConfigurationSection("arenas").getKeys(false)) {
            if (Arenas.get().getConfigurationSection("arenas." + arena + ".safezone") == null) continue;

            BoundingBox safebox = new BoundingBox(Arenas.get().getDouble("arenas." + arena + ".safezone.1.x"), Arenas.get().getDouble("arenas." + arena + ".safezone.1.y"), Arenas.get().getDouble("arenas." + arena + ".safezone.1.z"), Arenas.get().getDouble("arenas." + arena + ".safezone.2.x"), Arenas.get().getDouble("arenas." + arena + ".safezone.2.y"), Arenas.get().getDouble("arenas." + arena + ".safezone.2.z"));
            org.bukkit.World world = Bukkit.getServer().getWorld(Arenas.get().getString("arenas." + arena + ".safezone.world"));

            Player player = e.getPlayer();
            Location location = player.getLocation();

            // The first arena that holds the player sets the flag and returns; each arena that
            // does not hold them clears it before the next one is tried.
            if (safebox.contains(location.toVector()) && player.getWorld() == world) {
                player.setInvulnerable(true);
                return;
            } else player.setInvulnerable(false);

        }
    }
}
