// Stand-in for the Bukkit API's Enchantment: the enchantments the plug-in puts on items.
package org.bukkit.enchantments;

public enum Enchantment {
    KNOCKBACK, ARROW_KNOCKBACK, MENDING
}
