// Stand-in for the Bukkit API's PlayerKickEvent.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerKickEvent extends PlayerEvent implements org.bukkit.event.Cancellable {
    public PlayerKickEvent(Player player) {
        super(player);
    }
}
