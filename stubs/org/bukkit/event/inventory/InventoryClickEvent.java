// Stand-in for the Bukkit API's InventoryClickEvent: a click on a raw slot of the clicker's view.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event implements Cancellable {
    private final Player who;
    private final InventoryView view;
    private final int rawSlot;

    public InventoryClickEvent(Player who, InventoryView view, int rawSlot) {
        this.who = who;
        this.view = view;
        this.rawSlot = rawSlot;
    }

    public Player getWhoClicked() {
        return who;
    }

    public InventoryView getView() {
        return view;
    }

    public Inventory getInventory() {
        return view.getTopInventory();
    }

    public Inventory getClickedInventory() {
        // Any raw slot below the top's size, negative ones included, gives the top inventory here;
        // Bukkit gives null for a click outside.
        return view.getInventory(rawSlot);
    }

    public int getRawSlot() {
        return rawSlot;
    }

    public int getSlot() {
        return view.convertSlot(rawSlot);
    }

    public ItemStack getCurrentItem() {
        return getClickedInventory().getItem(getSlot());
    }
}
