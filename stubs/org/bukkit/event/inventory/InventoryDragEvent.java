// Stand-in for the Bukkit API's InventoryDragEvent: the cursor item dragged over raw slots of the view.
package org.bukkit.event.inventory;

import java.util.Set;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.InventoryView;

public class InventoryDragEvent extends Event implements Cancellable {
    private final Player who;
    private final InventoryView view;
    private final Set<Integer> rawSlots;

    public InventoryDragEvent(Player who, InventoryView view, Set<Integer> rawSlots) {
        this.who = who;
        this.view = view;
        this.rawSlots = rawSlots;
    }

    public Player getWhoClicked() {
        return who;
    }

    public InventoryView getView() {
        return view;
    }

    public Set<Integer> getRawSlots() {
        return rawSlots;
    }
}
