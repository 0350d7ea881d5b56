// Stand-in for the Bukkit API's PlayerPickupArrowEvent.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerPickupArrowEvent extends PlayerEvent implements org.bukkit.event.Cancellable {
    public PlayerPickupArrowEvent(Player player) {
        super(player);
    }
}
