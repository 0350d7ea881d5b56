/*
 * Schedules removal of each arrow that hits something, whoever shot it and whether or not they are
 * in the game, so landed arrows do not pile up.
 */
package me.brimevio.knockbackffa.Events;

import me.brimevio.knockbackffa.Knockbackffa;

import org.bukkit.entity.Arrow;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class Arrows implements Listener {
    private final Knockbackffa plugin;

    public Arrows(Knockbackffa plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onDamage(ProjectileHitEvent e) {

        Projectile entity = e.getEntity();

        if (entity instanceof Arrow) {

            // The delay is 2 * 20 = 40 server ticks, about two seconds at the normal 20 ticks per
            // second, and the task reads the same arrow back from the event.
            new BukkitRunnable() {

                public void run() {
                    Arrow arrow = (Arrow) e.getEntity();
                    arrow.remove();
                }

            }.runTaskLater(plugin, 2 * 20);

        }

    }


}
