// Stand-in for the Bukkit API's ConfigurationSection: values by dotted path over nested maps, falling back to
// the defaults where a path has no value.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.inventory.ItemStack;

public class ConfigurationSection {
    protected final Map<String, Object> map;
    protected ConfigurationSection defaults;

    public ConfigurationSection(Map<String, Object> map, ConfigurationSection defaults) {
        this.map = map;
        this.defaults = defaults;
    }

    @SuppressWarnings("unchecked")
    private static Object find(Map<String, Object> root, String path) {
        Object current = root;
        for (String part : path.split("\\.")) {
            if (!(current instanceof Map)) return null;
            current = ((Map<String, Object>) current).get(part);
        }
        return current;
    }

    public Object get(String path) {
        Object value = find(map, path);
        return value == null && defaults != null ? defaults.get(path) : value;
    }

    @SuppressWarnings("unchecked")
    public void set(String path, Object value) {
        String[] parts = path.split("\\.");
        Map<String, Object> current = map;
        for (int i = 0; i < parts.length - 1; i++) {
            Object next = current.get(parts[i]);
            if (!(next instanceof Map)) {
                next = new LinkedHashMap<String, Object>();
                current.put(parts[i], next);
            }
            current = (Map<String, Object>) next;
        }
        if (value == null) current.remove(parts[parts.length - 1]);
        else current.put(parts[parts.length - 1], value);
    }

    @SuppressWarnings("unchecked")
    public ConfigurationSection getConfigurationSection(String path) {
        Object value = find(map, path);
        ConfigurationSection def = defaults == null ? null : defaults.getConfigurationSection(path);
        if (value instanceof Map) return new ConfigurationSection((Map<String, Object>) value, def);
        return value == null ? def : null;
    }

    /** The values held at this level (sections as nested maps), defaults left out. */
    public Map<String, Object> getValues(boolean deep) {
        // Ignores deep and hands back the live map, whereas Bukkit's getValues returns a new map
        // and, with deep true, lists every nested path as its own key.
        return map;
    }

    public Set<String> getKeys(boolean deep) {
        // Gives only top-level keys whatever deep says, whereas Bukkit with deep true also lists
        // nested paths such as a.b.
        Set<String> keys = new LinkedHashSet<>(map.keySet());
        if (defaults != null) keys.addAll(defaults.getKeys(deep));
        return keys;
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : String.valueOf(value);
    }

    public int getInt(String path) {
        return getInt(path, 0);
    }

    public int getInt(String path, int def) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : def;
    }

    public double getDouble(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(get(path));
    }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        if (get(path) instanceof List) for (Object o : (List<?>) get(path)) list.add(String.valueOf(o));
        return list;
    }

    public ItemStack getItemStack(String path) {
        Object value = get(path);
        return value instanceof ItemStack ? (ItemStack) value : null;
    }
}
