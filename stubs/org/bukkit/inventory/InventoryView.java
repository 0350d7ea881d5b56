// Stand-in for the Bukkit API's InventoryView: an open top inventory over the player's own, with the cursor item.
package org.bukkit.inventory;

public class InventoryView {
    private final Inventory top;
    private final PlayerInventory bottom;
    private ItemStack cursor;

    public InventoryView(Inventory top, PlayerInventory bottom) {
        this.top = top;
        this.bottom = bottom;
    }

    public String getTitle() {
        return top.getTitle();
    }

    public Inventory getTopInventory() {
        return top;
    }

    /**
     * A click outside the window (negative raw slot) gives the top inventory here; Bukkit gives
     * null.
     */
    public Inventory getInventory(int rawSlot) {
        return rawSlot < top.getSize() ? top : bottom;
    }

    public int convertSlot(int rawSlot) {
        return rawSlot < top.getSize() ? rawSlot : rawSlot - top.getSize();
    }

    public ItemStack getCursor() {
        return cursor;
    }

    public void setCursor(ItemStack item) {
        cursor = item;
    }
}
