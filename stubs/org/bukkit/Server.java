// Stand-in for a Minecraft server running Bukkit: no network, physics or vanilla commands. It loads the plug-in
// from plugin.yml on the classpath, keeps players and worlds, fires events, runs commands and counts ticks;
// everything it says goes to one console stream.
package org.bukkit;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scoreboard.ScoreboardManager;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final File folder;
    private final PrintStream out;
    private final PluginManager pluginManager = new PluginManager();
    private final ConsoleCommandSender console = new ConsoleCommandSender();
    private final ScoreboardManager scoreboardManager = new ScoreboardManager();
    private final Messenger messenger = new Messenger();
    private final Map<String, World> worlds = new LinkedHashMap<>();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final List<BukkitRunnable> tasks = new ArrayList<>();
    private long tick;

    public Server(File folder, PrintStream out) {
        this.folder = folder;
        this.out = out;
        Bukkit.setServer(this);
        getOrCreateWorld("world");
    }

    /** Loads the plug-in that plugin.yml on the classpath names, beside a stand-in PlaceholderAPI, and enables it. */
    @SuppressWarnings("unchecked")
    public JavaPlugin loadPlugin() throws ReflectiveOperationException, IOException {
        Map<String, Object> yml;
        try (InputStream in = Server.class.getClassLoader().getResourceAsStream("plugin.yml")) {
            yml = new Yaml().load(in);
        }
        JavaPlugin placeholderApi = new JavaPlugin();
        placeholderApi.init(this, new PluginDescriptionFile(Map.of("name", "PlaceholderAPI", "version", "stand-in")),
                new File(folder, "plugins/PlaceholderAPI"));
        pluginManager.addPlugin(placeholderApi);

        PluginDescriptionFile description = new PluginDescriptionFile(yml);
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.init(this, description, new File(folder, "plugins/" + description.getName()));
        pluginManager.addPlugin(plugin);
        log("[" + description.getName() + "] Enabling " + description.getName() + " v" + description.getVersion());
        plugin.onEnable();
        return plugin;
    }

    public void log(String text) {
        out.println(ChatColor.stripColor(text));
    }

    public void report(String what, Throwable t) {
        log(what + ": " + t);
        StackTraceElement[] trace = t.getStackTrace();
        for (int i = 0; i < Math.min(4, trace.length); i++) log("    at " + trace[i]);
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    public ScoreboardManager getScoreboardManager() {
        return scoreboardManager;
    }

    public Messenger getMessenger() {
        return messenger;
    }

    public World getWorld(String name) {
        return worlds.get(name);
    }

    public World getOrCreateWorld(String name) {
        return worlds.computeIfAbsent(name, World::new);
    }

    public Collection<World> getWorlds() {
        return worlds.values();
    }

    public Collection<Player> getOnlinePlayers() {
        return new ArrayList<>(players.values());
    }

    public Player getPlayer(String name) {
        return players.get(name);
    }

    // Players

    public Player join(String name, boolean op) {
        Player player = new Player(name, op, getWorld("world").getSpawnLocation());
        players.put(name, player);
        PlayerJoinEvent event = new PlayerJoinEvent(player, name + " joined the game");
        pluginManager.callEvent(event);
        if (event.getJoinMessage() != null) log(event.getJoinMessage());
        return player;
    }

    public void quit(Player player, boolean kicked) {
        if (kicked) {
            PlayerKickEvent kick = new PlayerKickEvent(player);
            pluginManager.callEvent(kick);
            if (kick.isCancelled()) return;
        }
        pluginManager.callEvent(new PlayerQuitEvent(player));
        players.remove(player.getName());
        log(player.getName() + " left the game");
    }

    public void chat(Player player, String text) {
        if (!text.startsWith("/")) {
            log("<" + player.getName() + "> " + text);
            return;
        }
        PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, text);
        pluginManager.callEvent(event);
        if (!event.isCancelled()) dispatchCommand(player, text.substring(1));
    }

    public boolean dispatchCommand(CommandSender sender, String line) {
        String[] words = line.split(" ");
        PluginCommand command = pluginManager.getCommand(words[0]);
        // A command whose executor was never set counts as unknown here, whereas in Bukkit a
        // PluginCommand with no executor set falls back to its plug-in's own onCommand.
        if (command == null || command.getExecutor() == null) {
            log(sender.getName() + " ran /" + line + " (a vanilla command: not rebuilt here)");
            return false;
        }
        try {
            // A false result is only passed back here, whereas Bukkit then sends the sender the
            // command's usage text from plugin.yml.
            return command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
        } catch (RuntimeException e) {
            report("Unhandled exception executing command '" + line + "'", e);
            return false;
        }
    }

    /** What tab completion offers for the last word of a typed command line (without the slash). */
    public List<String> tabComplete(CommandSender sender, String line) {
        String[] words = line.split(" ", -1);
        PluginCommand command = pluginManager.getCommand(words[0]);
        // Gives null when there is no completer, whereas Bukkit would ask the plug-in itself and
        // then fall back to offering player names.
        if (command == null || command.getTabCompleter() == null) return null;
        return command.getTabCompleter().onTabComplete(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public void killPlayer(Player player) {
        Player killer = player.getKiller();
        PlayerDeathEvent event = new PlayerDeathEvent(player, player.getName() + (killer == null ? " died" : " was slain by " + killer.getName()));
        pluginManager.callEvent(event);
        // Clears the inventory whatever the event says, whereas in Bukkit a death event set to
        // keep the inventory leaves it in place.
        player.getInventory().clear();
        if (event.getDeathMessage() != null) log(event.getDeathMessage());
    }

    // Ticks

    public long getCurrentTick() {
        return tick;
    }

    public void schedule(BukkitRunnable task) {
        tasks.add(task);
    }

    public void runTicks(int count) {
        for (int i = 0; i < count; i++) {
            tick++;
            for (BukkitRunnable task : new ArrayList<>(tasks)) {
                try {
                    if (!task.tick(tick)) tasks.remove(task);
                } catch (RuntimeException e) {
                    tasks.remove(task);
                    report("A task threw an exception", e);
                }
            }
            for (Player player : players.values()) player.getActivePotionEffects().removeIf(effect -> !effect.tick());
        }
    }
}
