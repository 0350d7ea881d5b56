// Stand-in for the Bukkit API's InventoryHolder: an inventory's owner: a player, or what createInventory is handed (the plug-in passes null).
package org.bukkit.inventory;

public interface InventoryHolder {
}
