// Stand-in for the Bukkit API's PlayerSwapHandItemsEvent.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerSwapHandItemsEvent extends PlayerEvent implements org.bukkit.event.Cancellable {
    public PlayerSwapHandItemsEvent(Player player) {
        super(player);
    }
}
