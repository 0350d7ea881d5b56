// Stand-in for the Bukkit API's Event. The cancel flag lives here; only events that implement Cancellable use it.
package org.bukkit.event;

public abstract class Event {
    /**
     * Every event here has this flag, unlike Bukkit, where only Cancellable events have one.
     */
    private boolean cancelled;

    public String getEventName() {
        return getClass().getSimpleName();
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
