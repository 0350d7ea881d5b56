// Stand-in for the Bukkit API's block Action: which click a PlayerInteractEvent is.
package org.bukkit.event.block;

public enum Action {
    /**
     * Bukkit also has LEFT_CLICK_AIR and PHYSICAL, which this stub lacks.
     */
    LEFT_CLICK_BLOCK, RIGHT_CLICK_BLOCK, RIGHT_CLICK_AIR
}
