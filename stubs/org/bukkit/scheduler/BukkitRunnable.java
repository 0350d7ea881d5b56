// Stand-in for the Bukkit API's BukkitRunnable: a task on the stand-in server's tick counter.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
    private long nextTick;
    private long period;
    private boolean cancelled;

    /**
     * The plugin argument is ignored, while Bukkit ties the task to it.
     */
    public void runTaskTimer(Plugin plugin, long delay, long period) {
        this.period = period;
        nextTick = Bukkit.getServer().getCurrentTick() + Math.max(1, delay);
        Bukkit.getServer().schedule(this);
    }

    public void runTaskLater(Plugin plugin, long delay) {
        runTaskTimer(plugin, delay, 0);
    }

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /** Called by the server each tick: runs the task when it is due; false once it is done. */
    public boolean tick(long tick) {
        if (!cancelled && tick >= nextTick) {
            try {
                run();
            } finally {
                if (period > 0) nextTick += period;
                else cancelled = true;
            }
        }
        return !cancelled;
    }
}
