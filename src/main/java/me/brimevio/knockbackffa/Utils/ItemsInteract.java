/*
 * Reacts to item use in the arena with timed effects. Any interaction made while holding a feather
 * gives a speed effect. It also puts the player in the static timeout list until a repeating task
 * removes them and sends the ready message. A bow shot by a player in Game.players starts a
 * once-per-second countdown. That countdown stops as soon as the player holds an arrow, or hands
 * one back through Kit.kitSip when it runs out with none.
 */
package me.brimevio.knockbackffa.Utils;

import java.util.ArrayList;

import me.brimevio.knockbackffa.Knockbackffa;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

public class ItemsInteract implements Listener {
    private final Knockbackffa plugin;

    public ItemsInteract(Knockbackffa pl) {
        this.plugin = pl;
    }

    /**
     * Players whose feather is on cooldown. The list is static, so it is shared by every listener
     * instance, and entries are removed by the task started in onPlayerUseItem.
     */
    public static ArrayList<Player> timeout = new ArrayList<>();

    @EventHandler
    public void onPlayerUseItem(PlayerInteractEvent e) {
        Player player = e.getPlayer();

        // Any feather counts here, not only the named one from Kit.kitSpeed.
        if (player.getItemInHand() == null) return;
        if (player.getItemInHand().getType() != Material.FEATHER) return;
        // A player on cooldown gets no effect and no message.
        if (!timeout.contains(player)) {
            // The effect time is set in seconds and multiplied by 20 to get ticks; the power value
            // is passed as the effect amplifier.
            player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, Bukkit.getServer().getPluginManager().getPlugin("KnockbackFFA").getConfig().getInt("items.speed.effect-time") * 20, plugin.getConfig().getInt("items.speed.power")));
            timeout.add(player);

            // The first run comes after items.speed.interval seconds, then one run every second.
            // Each run counts up in i.
            new BukkitRunnable() {
                int i = 0;

                @Override
                public void run() {
                    // The cooldown lasts the interval plus 7 seconds. For example, with an
                    // interval of 3 the run where i reaches 7 comes at 3 + 7 = 10 seconds.
                    if (i == 7) {
                        timeout.remove(player);
                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', Bukkit.getServer().getPluginManager().getPlugin("KnockbackFFA").getConfig().getString("items.speed.ready")));
                        cancel();
                    }
                    i++;
                }
            }.runTaskTimer(plugin, plugin.getConfig().getInt("items.speed.interval") * 20L, 20);
        }
    }

    @EventHandler
    public void onBowUse(ProjectileLaunchEvent e) {
        if (e.getEntity().getShooter() instanceof Player) {
            Player player = (Player) e.getEntity().getShooter();

            // The bow must be in the main hand at launch; shots from other projectiles or from
            // players outside the game start no countdown.
            if (Game.players.contains(player) && player.getInventory().getItemInMainHand().getType().equals(Material.BOW)) {
                new BukkitRunnable() {
                    int timer = Bukkit.getServer().getPluginManager().getPlugin("KnockbackFFA").getConfig().getInt("items.bow.interval");

                    @Override
                    public void run() {
                        timer--;
                        // cancel only stops future runs, so the timer is reset to keep the timer
                        // == 0 branch below from also running in this same run.
                        if (timer >= 1 && player.getInventory().contains(Material.ARROW)) {
                            cancel();
                            timer = Bukkit.getServer().getPluginManager().getPlugin("KnockbackFFA").getConfig().getInt("items.bow.interval");
                        }

                        // The first run is at launch, so with an interval of 3 the timer reads 2,
                        // 1, 0, and the arrow is given at 2 seconds if none turned up before.
                        if (timer == 0) {
                            if (player.getInventory().contains(Material.ARROW)) {
                                cancel();
                                timer = Bukkit.getServer().getPluginManager().getPlugin("KnockbackFFA").getConfig().getInt("items.bow.interval");
                            } else {
                                // Game.players is checked again because the player may have left
                                // the game during the countdown.
                                if (Game.players.contains(player)) {
                                    Kit.kitSip(player, 1);
                                }
                                cancel();
                                timer = Bukkit.getServer().getPluginManager().getPlugin("KnockbackFFA").getConfig().getInt("items.bow.interval");
                            }
                        }
                    }
                }.runTaskTimer(Knockbackffa.getInstance(), 0, 20);
            }
        }
    }
}
