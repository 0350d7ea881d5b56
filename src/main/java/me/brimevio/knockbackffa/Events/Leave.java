/*
 * Takes a quitting in-game player out of the game by removing their game items and scoreboard,
 * restoring their saved inventory, and dropping them from the player list with invulnerability
 * turned off.
 */
package me.brimevio.knockbackffa.Events;

import java.io.IOException;

import me.brimevio.knockbackffa.Knockbackffa;
import me.brimevio.knockbackffa.Utils.Game;
import me.brimevio.knockbackffa.Utils.InvManager;
import me.brimevio.knockbackffa.Utils.Scoreboart;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class Leave implements Listener {
    private final Knockbackffa plugin;

    public Leave(Knockbackffa plugin) {
        this.plugin = plugin;
    }
    
    @EventHandler
    public void onPlayerLeave(PlayerQuitEvent e) {
        Player pl = e.getPlayer();
        if (Game.players.contains(pl)) {
            // Clearing comes before the restore; an IOException from the restore is only printed,
            // and removal from the list still follows.
            pl.getInventory().clear();
            Scoreboart.toggleScoreboard(pl, false);

            try {
                InvManager.restoreInventory(pl);
            } catch (IOException ex) {
                ex.printStackTrace();
            }

            Game.players.remove(pl);
            pl.setInvulnerable(false);
        }
    }

}
