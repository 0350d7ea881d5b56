/*
 * Locks down play for players in the game: breaking blocks, dropping items, losing food, picking
 * up arrows, fall damage, inventory clicks, drags, hand swaps and hopper moves are cancelled for
 * them. Some rules apply to everyone on the server: endermites spawned by ender pearls and player
 * hits on armor stands are always cancelled. A kick runs the same exit cleanup as leaving the
 * game.
 */
package me.brimevio.knockbackffa.Events;

import java.io.IOException;

import me.brimevio.knockbackffa.Knockbackffa;
import me.brimevio.knockbackffa.Utils.Game;
import me.brimevio.knockbackffa.Utils.InvManager;
import me.brimevio.knockbackffa.Utils.ItemsInteract;
import me.brimevio.knockbackffa.Utils.Scoreboart;

import org.bukkit.Bukkit;
import org.bukkit.entity.Endermite;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.inventory.InventoryMoveItemEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerPickupArrowEvent;
import org.bukkit.event.player.PlayerSwapHandItemsEvent;

public class World implements Listener {
    private final Knockbackffa plugin;

    public World(Knockbackffa plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onBlockBreak(BlockBreakEvent e) {
        Player pl = e.getPlayer();
        if (Game.players.contains(pl)) {
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void noItemDrop(PlayerDropItemEvent e) {
        Player pl = e.getPlayer();
        if (Game.players.contains(pl)) {
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void noFoodLose(FoodLevelChangeEvent e) {
        Player pl = (Player) e.getEntity();
        if (Game.players.contains(pl)) {
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void noArrowPickUp(PlayerPickupArrowEvent e) {
        Player pl = e.getPlayer();
        if (Game.players.contains(pl)) {
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void noFallDamage(EntityDamageEvent e) {
        // Damage to anything other than a player returns early, so the cast below cannot fail.
        if (!(e.getEntity() instanceof Player)) {
            return;
        }
        Player pl = (Player) e.getEntity();
        if (Game.players.contains(pl)) {
            // Only fall damage is blocked, and hits and all other damage still go through.
            if ((e.getEntity() instanceof Player) && e.getCause() == EntityDamageEvent.DamageCause.FALL) {
                e.setCancelled(true);
            }
        }
    }

    @EventHandler
    public void onEndermiteSpawn(CreatureSpawnEvent e) {
        LivingEntity endermite = e.getEntity();
        // Applies in every world and to every thrower, not only to in-game players; endermites
        // that spawn for any other reason are allowed.
        if (endermite instanceof Endermite && e.getSpawnReason() == CreatureSpawnEvent.SpawnReason.ENDER_PEARL) {
            e.setCancelled(true);
        }
    }

    /**
     * Hopper-style item moves are cancelled only when they take from or put into the inventory of
     * a player in the game.
     */
    @EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
    public void inInventoryMove(InventoryMoveItemEvent e) {
        // Each online player is compared by identity with the holders of both inventories, so any
        // move that touches an in-game player's inventory is cancelled.
        for (Player pl : Bukkit.getOnlinePlayers()) {
            if (Game.players.contains(pl) && (e.getSource().getHolder() == pl || e.getDestination().getHolder() == pl)) {
                e.setCancelled(true);
            }
        }
    }

    /**
     * These handlers share a name but are overloads told apart by event type, and ignoreCancelled
     * skips events that earlier listeners have already cancelled.
     */
    @EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
    public void inInventoryMove(InventoryDragEvent e) {
        Player pl = (Player) e.getWhoClicked();
        if (Game.players.contains(pl)) {
            e.setCancelled(true);
        }
    }

    @EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
    public void inInventoryMove(InventoryClickEvent e) {
        Player pl = (Player) e.getWhoClicked();
        if (Game.players.contains(pl)) {
            e.setCancelled(true);
        }
    }

    @EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
    public void inInventoryMove(PlayerSwapHandItemsEvent e) {
        Player pl = e.getPlayer();
        if (Game.players.contains(pl)) {
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void noArmorStandsDamage(EntityDamageByEntityEvent e) {
        // Any player hitting any armor stand is stopped, whether or not that player is in the
        // game.
        if (e.getDamager() instanceof Player && e.getEntity().getType().equals(EntityType.ARMOR_STAND)) {
            e.setCancelled(true);
        }
    }
    /**
     * A kick is handled like a quit: the same cleanup runs, and the timeout entry is cleared too.
     * It runs only for a kicked player who is in the game.
     */
    @EventHandler
    public void PlayerKickEvent(PlayerKickEvent e) {
        Player player = e.getPlayer();
        if (!Game.players.contains(player)) return;
        // Clearing comes before the restore, and a failed restore is only printed before the
        // player is dropped from the list.
        player.getInventory().clear();
        Scoreboart.toggleScoreboard(player, false);
        ItemsInteract.timeout.remove(player);
        try {
            InvManager.restoreInventory(player);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        Game.players.remove(player);
        player.setInvulnerable(false);
    }
}
