/*
 * Hides the server join message for a player who is already listed as in the game when joining.
 */
package me.brimevio.knockbackffa.Events;

import me.brimevio.knockbackffa.Knockbackffa;
import me.brimevio.knockbackffa.Utils.Game;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class Join implements Listener {
    private final Knockbackffa plugin;

    public Join(Knockbackffa plugin) {
        this.plugin = plugin;
    }

    @EventHandler(priority = EventPriority.HIGH)
    public void OnJoin(PlayerJoinEvent e) {
        Player player = e.getPlayer();
        // Membership is checked by the joining Player object, and join messages of other players
        // are left unchanged.
        if (Game.players.contains(player)) {
            e.setJoinMessage(null);
        }
    }

}
