/*
 * Handles deaths for the game. Death messages are hidden for every player. A kill by an in-game
 * player is rewarded and announced to in-game players. Dropping to or below an arena's fall height
 * counts as a death: the player is killed and respawned at once, then given the starting kit and
 * sent to the arena spawn, so the fall never shows a death screen.
 */
package me.brimevio.knockbackffa.Events;

import me.brimevio.knockbackffa.CustomConfig.Arenas;
import me.brimevio.knockbackffa.CustomConfig.Messages;
import me.brimevio.knockbackffa.Knockbackffa;
import me.brimevio.knockbackffa.Utils.Game;
import me.brimevio.knockbackffa.Utils.ItemsInteract;
import me.brimevio.knockbackffa.Utils.Kit;
import me.brimevio.knockbackffa.Utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerMoveEvent;

public class Death implements Listener {
    private final Knockbackffa plugin;

    public Death(Knockbackffa plugin) {
        this.plugin = plugin;
    }

    @EventHandler(priority = EventPriority.HIGH)
    public void onPlayerDeath(PlayerDeathEvent e){
        // No membership check is made, so death messages are hidden for all players, in the game
        // or not.
        e.setDeathMessage(null);
    }

    @EventHandler
    public void onEntityDeath(EntityDeathEvent event) {
        // Deaths with no killing player are skipped, and so is any entity that is not a player.
        if (event.getEntity() instanceof Player && event.getEntity().getKiller() instanceof Player) {
            Player killer = event.getEntity().getKiller();
            Player deadPlayer = (Player) event.getEntity();
            // Only a killer who is in the game gets the kill, the sound, an ender pearl and the
            // configured console command with %player% set to the killer.
            if (Game.players.contains(killer)) {
                Utils.addKill(killer);
                Kit.kitEnderPerla(killer, 1);
                killer.playSound(killer.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 1, 1);
                Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), plugin.getConfig().getString("kill-command").replaceAll("%player%", killer.getName()));
            }
            // This loop runs once per online in-game player, so the timeout removal repeats for each
            // of them.
            for (Player pl:Bukkit.getOnlinePlayers()) {
                if (Game.players.contains(pl)) {
                    Utils.sendMessage(pl, Messages.get().getString("messages.killed").replaceAll("%player%", deadPlayer.getName()).replaceAll("%killer%", killer.getName()));
                    ItemsInteract.timeout.remove(deadPlayer);
                }
            }
        }
    }

    @EventHandler
    public void onFallHeightTouch(PlayerMoveEvent event) {
        Player player = event.getPlayer();
        if (Game.players.contains(player)) {
            // Runs on every move and compares the player's Y with each arena's fall height,
            // whichever arena they are in; with fall-height 40, a player at Y 39.5 dies and gets
            // the kit again.
            for (String arena:Arenas.get().getConfigurationSection("arenas").getKeys(false)) {
                double yArena = Arenas.get().getDouble("arenas." + arena + ".fall-height");
                if (player.getLocation().getY() <= yArena) {
                    Utils.addDeath(player);
                    // Health is set to zero and the respawn is forced right away, and the kit and
                    // the teleport come after the respawn.
                    player.setHealth(0);
                    player.spigot().respawn();

                    Kit.kitHulka(player, 1);
                    Kit.kitBlocky(player, 64);
                    Kit.kitLuk(player, 1);
                    Kit.kitSip(player, 1);
                    Kit.kitSpeed(player, 1);
                    Kit.kitEnderPerla(player, 1);

                    Utils.teleportArenaSpawn(player);
                    ItemsInteract.timeout.remove(player);
                }
            }
        }
    }
}
