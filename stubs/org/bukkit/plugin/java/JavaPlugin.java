// Stand-in for the Bukkit API's JavaPlugin: its data folder, description, commands from plugin.yml, and config.yml
// in the data folder with the jar's config.yml as its defaults.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public class JavaPlugin implements Plugin {
    private Server server;
    private PluginDescriptionFile description;
    private File dataFolder;
    private FileConfiguration config;
    private final Map<String, PluginCommand> commands = new LinkedHashMap<>();

    /** Called by the stand-in server before onEnable, as a server's plug-in loader does. */
    public final void init(Server server, PluginDescriptionFile description, File dataFolder) {
        this.server = server;
        this.description = description;
        this.dataFolder = dataFolder;
        description.getCommands().forEach((name, info) -> {
            List<String> aliases = new ArrayList<>();
            Object a = info == null ? null : info.get("aliases");
            if (a instanceof List) for (Object o : (List<?>) a) aliases.add(String.valueOf(o).toLowerCase());
            else if (a != null) aliases.add(String.valueOf(a).toLowerCase());
            commands.put(name, new PluginCommand(name, aliases));
        });
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public Server getServer() {
        return server;
    }

    @Override
    public String getName() {
        return description.getName();
    }

    @Override
    public PluginDescriptionFile getDescription() {
        return description;
    }

    @Override
    public File getDataFolder() {
        return dataFolder;
    }

    /**
     * Takes the name exactly as plugin.yml spells it and knows no aliases, since the map is keyed
     * by command name only; Bukkit lowercases the name and looks it up through the server's
     * command map.
     */
    public PluginCommand getCommand(String name) {
        return commands.get(name);
    }

    public Collection<PluginCommand> getCommands() {
        return commands.values();
    }

    @Override
    public FileConfiguration getConfig() {
        if (config == null) reloadConfig();
        return config;
    }

    public void reloadConfig() {
        File file = new File(dataFolder, "config.yml");
        config = file.exists() ? YamlConfiguration.loadConfiguration(file) : new YamlConfiguration();
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
            if (in != null) {
                YamlConfiguration defaults = new YamlConfiguration();
                defaults.loadFromString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                config.setDefaults(defaults);
            }
        } catch (IOException e) {
            server.report("Cannot read the default config.yml", e);
        }
    }

    public void saveDefaultConfig() {
        File file = new File(dataFolder, "config.yml");
        if (file.exists()) return;
        // With no config.yml in the jar, in is null and readAllBytes throws a
        // NullPointerException, which the IOException catch does not take; Bukkit's saveResource
        // throws an IllegalArgumentException instead.
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
            dataFolder.mkdirs();
            Files.write(file.toPath(), in.readAllBytes());
        } catch (IOException e) {
            server.report("Could not save config.yml", e);
        }
    }

    public void saveConfig() {
        try {
            getConfig().save(new File(dataFolder, "config.yml"));
        } catch (IOException e) {
            server.report("Could not save config.yml", e);
        }
    }
}
