// Stand-in for the Bukkit API's ItemMeta: display name, enchantments and flags.
package org.bukkit.inventory.meta;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;

public class ItemMeta {
    private String displayName;
    private final Map<Enchantment, Integer> enchants = new LinkedHashMap<>();
    private final Set<ItemFlag> flags = new LinkedHashSet<>();

    public ItemMeta() {
    }

    public ItemMeta(ItemMeta other) {
        displayName = other.displayName;
        enchants.putAll(other.enchants);
        flags.addAll(other.flags);
    }

    public void setDisplayName(String name) {
        displayName = name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public boolean hasDisplayName() {
        return displayName != null;
    }

    public boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction) {
        // The restriction flag is ignored and any level stored; Bukkit refuses out-of-range levels
        // when the flag is false and returns true whenever the meta changed.
        return enchants.put(ench, level) == null;
    }

    public Map<Enchantment, Integer> getEnchants() {
        return enchants;
    }

    public void addItemFlags(ItemFlag... itemFlags) {
        flags.addAll(java.util.Arrays.asList(itemFlags));
    }

    public Set<ItemFlag> getItemFlags() {
        return flags;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ItemMeta && Objects.equals(displayName, ((ItemMeta) o).displayName)
                && enchants.equals(((ItemMeta) o).enchants) && flags.equals(((ItemMeta) o).flags);
    }

    @Override
    public int hashCode() {
        return Objects.hash(displayName, enchants, flags);
    }
}
