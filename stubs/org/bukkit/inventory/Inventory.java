// Stand-in for the Bukkit API's Inventory: numbered slots (null when empty) and a title for its view.
package org.bukkit.inventory;

import org.bukkit.Material;

public class Inventory {
    private final ItemStack[] slots;
    private final String title;
    private final InventoryHolder holder;

    public Inventory(int size, String title, InventoryHolder holder) {
        this.slots = new ItemStack[size];
        this.title = title;
        this.holder = holder;
    }

    public InventoryHolder getHolder() {
        return holder;
    }

    public String getTitle() {
        return title;
    }

    public int getSize() {
        return slots.length;
    }

    public void setItem(int slot, ItemStack item) {
        slots[slot] = item == null || item.getType() == Material.AIR ? null : item;
    }

    public ItemStack getItem(int slot) {
        return slots[slot];
    }

    /** Puts the item into the first empty slot; false when none is free. */
    public boolean addItem(ItemStack item) {
        // The whole item goes into one empty slot without merging into similar stacks and the
        // result is a boolean; Bukkit stacks first and returns leftovers.
        for (int i = 0; i < slots.length; i++) {
            if (slots[i] == null) {
                slots[i] = item;
                return true;
            }
        }
        return false;
    }

    public boolean contains(Material type) {
        for (ItemStack item : slots) if (item != null && item.getType() == type) return true;
        return false;
    }

    public void clear() {
        java.util.Arrays.fill(slots, null);
    }

    public ItemStack[] getContents() {
        return slots.clone();
    }

    public void setContents(ItemStack[] items) {
        for (int i = 0; i < slots.length; i++) setItem(i, i < items.length ? items[i] : null);
    }
}
