package me.brimevio.knockbackffa.Utils;

import me.brimevio.knockbackffa.Knockbackffa;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Blocks placed by players in the game turn back to air after "items.blocks.interval" seconds. Registered after
 * SafeZone, so a placement that the safe zone cancelled is skipped.
 */
public class BlockPlace implements Listener {
    private final Knockbackffa plugin;

    public BlockPlace(Knockbackffa plugin) {
        this.plugin = plugin;
    }

    /**
     * ignoreCancelled skips placements that SafeZone already cancelled, so those places are never
     * scheduled for clearing.
     */
    @EventHandler(ignoreCancelled = true)
    public void onBlockPlace(BlockPlaceEvent e) {
        if (!Game.players.contains(e.getPlayer())) return;
        Block block = e.getBlock();
        // The task holds the block position, not its type. Whatever stands there when the timer
        // ends becomes air.
        new BukkitRunnable() {
            @Override
            public void run() {
                // Seconds times 20 ticks: an interval of 5 gives 100 ticks.
                block.setType(Material.AIR);
            }
        }.runTaskLater(plugin, plugin.getConfig().getInt("items.blocks.interval") * 20L);
    }
}
