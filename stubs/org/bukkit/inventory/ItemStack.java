// Stand-in for the Bukkit API's ItemStack: type, amount and meta; serializes to a map for YAML files.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
    private final Material type;
    private int amount;
    private ItemMeta meta = new ItemMeta();

    public ItemStack(Material type) {
        this(type, 1);
    }

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public Material getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public ItemMeta getItemMeta() {
        // This stub gives meta even for AIR, where Bukkit gives null.
        return new ItemMeta(meta);
    }

    public boolean setItemMeta(ItemMeta itemMeta) {
        meta = new ItemMeta(itemMeta);
        return true;
    }

    public Map<String, Object> serialize() {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("==", "ItemStack");
        map.put("type", type.name());
        map.put("amount", amount);
        // The name, enchants and flags sit directly in this map, unlike Bukkit, which nests them
        // under a separate meta entry.
        if (meta.hasDisplayName()) map.put("name", meta.getDisplayName());
        Map<String, Object> enchants = new LinkedHashMap<>();
        meta.getEnchants().forEach((e, level) -> enchants.put(e.name(), level));
        if (!enchants.isEmpty()) map.put("enchants", enchants);
        List<String> flags = new ArrayList<>();
        meta.getItemFlags().forEach(f -> flags.add(f.name()));
        if (!flags.isEmpty()) map.put("flags", flags);
        return map;
    }

    @SuppressWarnings("unchecked")
    public static ItemStack deserialize(Map<String, Object> map) {
        // A missing amount throws here; Bukkit treats a missing amount as 1.
        ItemStack item = new ItemStack(Material.valueOf((String) map.get("type")), ((Number) map.get("amount")).intValue());
        item.meta.setDisplayName((String) map.get("name"));
        Map<String, Object> enchants = (Map<String, Object>) map.getOrDefault("enchants", Map.of());
        enchants.forEach((e, level) -> item.meta.addEnchant(Enchantment.valueOf(e), ((Number) level).intValue(), true));
        for (String f : (List<String>) map.getOrDefault("flags", List.of())) item.meta.addItemFlags(ItemFlag.valueOf(f));
        return item;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ItemStack && type == ((ItemStack) o).type && amount == ((ItemStack) o).amount
                && meta.equals(((ItemStack) o).meta);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, amount, meta);
    }

    @Override
    public String toString() {
        return type + " x" + amount + (meta.hasDisplayName() ? " \"" + meta.getDisplayName() + "\"" : "")
                + (meta.getEnchants().isEmpty() ? "" : " " + meta.getEnchants());
    }
}
