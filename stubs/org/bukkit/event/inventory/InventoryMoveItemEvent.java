// Stand-in for the Bukkit API's InventoryMoveItemEvent: a hopper moving an item.
package org.bukkit.event.inventory;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class InventoryMoveItemEvent extends Event implements Cancellable {
}
