// Stand-in for the Bukkit API's PlayerDropItemEvent.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerDropItemEvent extends PlayerEvent implements org.bukkit.event.Cancellable {
    public PlayerDropItemEvent(Player player) {
        super(player);
    }
}
