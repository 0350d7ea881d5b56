// Stand-in for the Bukkit API's InventoryHolder: the owner handed to createInventory (the plug-in passes null).
package org.bukkit.inventory;

public interface InventoryHolder {
}
