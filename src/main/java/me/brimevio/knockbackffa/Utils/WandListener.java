/*
 * Keeps each player's last clicked corners in two static maps keyed by Player, which stay filled
 * across events until cleared. A blaze rod click on a block stores that block's location, reports
 * it in chat and cancels the event. Any blaze rod counts, because only the material is checked.
 */
package me.brimevio.knockbackffa.Utils;

import java.util.HashMap;

import me.brimevio.knockbackffa.Knockbackffa;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

/**
 * Records the two safe zone corners clicked with the wand from /kbffa wand: left click for pos1, right click
 * for pos2.
 */
public class WandListener implements Listener {
    private final Knockbackffa plugin;

    public static HashMap<Player, Location> pos1 = new HashMap<>();
    public static HashMap<Player, Location> pos2 = new HashMap<>();

    public WandListener(Knockbackffa plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onWandClick(PlayerInteractEvent e) {
        Player player = e.getPlayer();
        // A click with an empty hand, another item, or in the air changes nothing and leaves the
        // event alone.
        if (e.getItem() == null || e.getItem().getType() != Material.BLAZE_ROD || e.getClickedBlock() == null) return;

        Location loc = e.getClickedBlock().getLocation();
        // Block locations have whole coordinates shown as doubles, for example "world 0.0, 60.0,
        // 0.0".
        String where = loc.getWorld().getName() + " " + loc.getX() + ", " + loc.getY() + ", " + loc.getZ();
        if (e.getAction() == Action.LEFT_CLICK_BLOCK) {
            pos1.put(player, loc);
            Utils.sendMessage(player, "&7Position &a1 &7set to &a" + where);
        } else if (e.getAction() == Action.RIGHT_CLICK_BLOCK) {
            pos2.put(player, loc);
            Utils.sendMessage(player, "&7Position &a2 &7set to &a" + where);
        } else return;
        // Reached only after a left or right block click; other actions returned above and are not
        // cancelled.
        e.setCancelled(true);
    }
}
