// Stand-in for the Bukkit API's PlayerInventory: 36 slots, the hotbar being 0 to 8, and the held slot.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory extends Inventory {
    private int heldItemSlot;

    public PlayerInventory(InventoryHolder holder) {
        // There are only 36 slots here; Bukkit's player inventory also holds armour and off-hand
        // slots.
        super(36, "Inventory", holder);
    }

    public int getHeldItemSlot() {
        return heldItemSlot;
    }

    public void setHeldItemSlot(int slot) {
        heldItemSlot = slot;
    }

    public ItemStack getItemInMainHand() {
        ItemStack item = getItem(heldItemSlot);
        return item == null ? new ItemStack(Material.AIR, 0) : item;
    }
}
