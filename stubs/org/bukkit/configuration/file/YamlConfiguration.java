// Stand-in for the Bukkit API's YamlConfiguration, reading and writing through SnakeYAML. An ItemStack is written
// as a map marked "==: ItemStack" and read back as an ItemStack.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.inventory.ItemStack;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try {
            config.loadFromString(Files.readString(file.toPath(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            System.err.println("Cannot load " + file + ": " + e);
        }
        return config;
    }

    @SuppressWarnings("unchecked")
    public void loadFromString(String text) {
        Object loaded = new Yaml().load(text);
        map.clear();
        // A top level that is not a map leaves the config empty here, whereas Bukkit's
        // loadFromString throws InvalidConfigurationException for it.
        if (loaded instanceof Map) map.putAll((Map<String, Object>) fromYaml(loaded));
    }

    @Override
    public void save(File file) throws IOException {
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), saveToString(), StandardCharsets.UTF_8);
    }

    public String saveToString() {
        Object data = options().copyDefaults() && defaults != null ? merge(defaults.getValues(true), map) : map;
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        Map<?, ?> tree = (Map<?, ?>) toYaml(data);
        return tree.isEmpty() ? "" : new Yaml(options).dump(tree);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> merge(Map<String, Object> base, Map<String, Object> over) {
        Map<String, Object> out = new LinkedHashMap<>(base);
        over.forEach((k, v) -> out.put(k, v instanceof Map && base.get(k) instanceof Map
                ? merge((Map<String, Object>) base.get(k), (Map<String, Object>) v) : v));
        return out;
    }

    private static Object toYaml(Object value) {
        if (value instanceof ItemStack) return ((ItemStack) value).serialize();
        if (value instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<>();
            ((Map<?, ?>) value).forEach((k, v) -> out.put(String.valueOf(k), toYaml(v)));
            return out;
        }
        if (value instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object o : (List<?>) value) out.add(toYaml(o));
            return out;
        }
        return value;
    }

    @SuppressWarnings("unchecked")
    private static Object fromYaml(Object value) {
        if (value instanceof Map) {
            Map<String, Object> in = (Map<String, Object>) value;
            // Only the marker ItemStack is read back as an item, so items in files Bukkit writes,
            // marked org.bukkit.inventory.ItemStack, stay plain maps in this stub.
            if ("ItemStack".equals(in.get("=="))) return ItemStack.deserialize(in);
            Map<String, Object> out = new LinkedHashMap<>();
            in.forEach((k, v) -> out.put(String.valueOf(k), fromYaml(v)));
            return out;
        }
        return value;
    }
}
