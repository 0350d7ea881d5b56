/*
 * Starts the plugin. On enable it stores itself in a static field, prepares the main config and
 * five custom config files with their defaults, and registers the event listeners, a
 * PlaceholderAPI expansion and the knockbackffa command. It then compares a version string read
 * from a web address with the version in plugin.yml. The same check runs again when an operator or
 * admin-permitted player joins, if a config flag allows it. The static instance is set only in
 * onEnable, so any caller that reads it earlier gets null.
 */
package me.brimevio.knockbackffa;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.Arrays;

import me.brimevio.knockbackffa.Commands.Menu;
import me.brimevio.knockbackffa.CustomConfig.Arenas;
import me.brimevio.knockbackffa.CustomConfig.InventoryEditor;
import me.brimevio.knockbackffa.CustomConfig.Messages;
import me.brimevio.knockbackffa.CustomConfig.Scoreboards;
import me.brimevio.knockbackffa.CustomConfig.Stats;
import me.brimevio.knockbackffa.Events.Arrows;
import me.brimevio.knockbackffa.Events.Chat;
import me.brimevio.knockbackffa.Events.Death;
import me.brimevio.knockbackffa.Events.Join;
import me.brimevio.knockbackffa.Events.Leave;
import me.brimevio.knockbackffa.Events.SafeZone;
import me.brimevio.knockbackffa.Events.World;
import me.brimevio.knockbackffa.Utils.BlockPlace;
import me.brimevio.knockbackffa.Utils.ItemsInteract;
import me.brimevio.knockbackffa.Utils.MenuGUI.KitEditorGUIInteractions;
import me.brimevio.knockbackffa.Utils.Placeholders;
import me.brimevio.knockbackffa.Utils.TabComplete;
import me.brimevio.knockbackffa.Utils.WandListener;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

/*
* Class Knockbackffa.java:
* Main class where all files and class are connected
 */

public final class Knockbackffa extends JavaPlugin implements Listener {

    /**
     * Assigned as the first step of onEnable and never reset, including in onDisable.
     */
    public static Knockbackffa INSTANCE;

    @Override
    public void onEnable() {
        //Set static INSTANCE to this Class
        INSTANCE = this;
        //Make copy-defaults.
        getConfig().options().copyDefaults(true);
        //Copy and save the default config
        saveDefaultConfig();
        // saveDefaultConfig writes the bundled config.yml only when no file exists. saveConfig
        // then writes the in-memory config, and because copyDefaults is on, keys missing from an
        // older existing file are added.
        saveConfig();

        //Set up the InventoryEditor config.
        InventoryEditor.setup();
        // Each custom config follows the same order: setup, enable copyDefaults, then save, so
        // defaults reach the file on disk.
        InventoryEditor.get().options().copyDefaults(true);
        InventoryEditor.save();

        //Set up the Messages config with its defaults.
        Messages.setup();
        Messages.get().options().copyDefaults(true);
        // addDefault only registers fallback values. With copyDefaults enabled above, the save
        // below adds any missing keys to the file and keeps values an admin has already edited.
        Messages.get().addDefault("prefix", "&a&l[!]");
        Messages.get().addDefault("messages.reload", "&aThe plugin has been successfully reloaded");
        Messages.get().addDefault("messages.no-perms", "&7You do not have sufficient rights for this action");
        Messages.get().addDefault("messages.unknown-command", "&7This command does not exist...");
        Messages.get().addDefault("messages.join", "&7Player &a%player% &7joined the game!");
        Messages.get().addDefault("messages.leave", "&7Player &a%player% &7disconnected from the game!");
        Messages.get().addDefault("messages.joined", "&7You are already connected in the arena!");
        Messages.get().addDefault("messages.no-arenas", "&7No arena is available, create it with &a/kbffa create <arena_name>");
        Messages.get().addDefault("messages.not-joined", "&7You are not connected in arena!");
        Messages.get().addDefault("messages.no-exist", "&7There is no arena with this name");
        Messages.get().addDefault("messages.ingame-command", "&7For this command must be connected in the game");
        Messages.get().addDefault("messages.arena-created", "&7The arena has been created");
        Messages.get().addDefault("messages.arena-setspawn", "&7Spawn location for the arena has been set");
        Messages.get().addDefault("messages.arena-fallset", "&7The height of the respawn has been set");
        Messages.get().addDefault("messages.wand-need-select", "&7First you have to mark two points with &a/kbffa wand");
        Messages.get().addDefault("messages.arena-setsafe", "&7Safe location has been set");
        Messages.get().addDefault("messages.arena-sethub", "&7Leave the game has been set");
        Messages.get().addDefault("messages.arena-setstats", "&7The hologram for the arena has been created");
        Messages.get().addDefault("messages.killed", "&7Player &a%player% &7was killed by a player &a%killer%");
        Messages.save();

        //Set up the Arenas config.
        Arenas.setup();
        Arenas.get().options().copyDefaults(true);
        Arenas.save();

        //Set up the Stats config.
        Stats.setup();
        Stats.get().options().copyDefaults(true);
        Stats.save();

        //Set up the Scoreboards config with its defaults.
        Scoreboards.setup();
        Scoreboards.get().options().copyDefaults(true);
        Scoreboards.get().addDefault("scoreboard.header", "&a&lKnockbackFFA");
        // The entries made only of a colour code, such as "&9", "&8" and "&6", show as empty lines
        // after translation but remain distinct strings from one another.
        String[] wtext = new String[] {"&9", "&7Player: &a%player_name%", "&7Rank: &a%vault_rank%", "&7Money: &a%vault_eco_balance_fixed%", "&8", "&7Kills: &a%kills%", "&7Deaths: &a%deaths%", "&7K/D: &a%kd%", "&6", "&aplay.server.example"  };
        // Arrays.asList gives a fixed-size list backed by the array, and it is stored as the
        // default value for the scoreboard.text key.
        Scoreboards.get().addDefault("scoreboard.text", Arrays.asList(wtext));
        Scoreboards.save();

        //Getting plugin info
        PluginDescriptionFile pdf = this.getDescription();

        // Bukkit requires a plugin to register an outgoing channel before it sends plugin messages
        // on it.
        getServer().getMessenger().registerOutgoingPluginChannel(this, "BungeeCord");
        // pdf.getVersion() is the version declared in plugin.yml, and it is also the local side of
        // the update comparison below.
        Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&aKnockbackFFA&8] &7Plugin version &av" + pdf.getVersion() + " &7by &aPluginDev &7has been &aenabled!"));

        //Setup events
        Bukkit.getServer().getPluginManager().registerEvents(new Chat(this), this);
        Bukkit.getServer().getPluginManager().registerEvents(new Join(this), this);
        Bukkit.getServer().getPluginManager().registerEvents(new Death(this), this);
        Bukkit.getServer().getPluginManager().registerEvents(new World(this), this);
        Bukkit.getServer().getPluginManager().registerEvents(new Leave(this), this);
        Bukkit.getServer().getPluginManager().registerEvents(new Arrows(this), this);
        Bukkit.getServer().getPluginManager().registerEvents(new SafeZone(this), this);
        Bukkit.getServer().getPluginManager().registerEvents(new ItemsInteract(this), this);
        Bukkit.getServer().getPluginManager().registerEvents(new WandListener(this), this);
        Bukkit.getServer().getPluginManager().registerEvents(new BlockPlace(this), this);
        // The plugin class registers itself so that its own @EventHandler join method receives
        // PlayerJoinEvent.
        Bukkit.getServer().getPluginManager().registerEvents(this, this);

        //Setup GUI events
        Bukkit.getServer().getPluginManager().registerEvents(new KitEditorGUIInteractions(this), this);

        //Hook to PlaceholderAPI plugin
        new Placeholders(this).register();

        //Setup commands
        this.getCommand("knockbackffa").setExecutor(new Menu(this));
        // getCommand returns null when the command is missing from plugin.yml, which would throw
        // here and stop the rest of onEnable.
        this.getCommand("knockbackffa").setTabCompleter(new TabComplete(this));

        //Report in the console when PlaceholderAPI is present
        if (Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null) {
            // The message is purely informational, because the Placeholders registration above
            // runs whether or not PlaceholderAPI is present.
            Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&aKnockbackFFA&8] &7Plugin &aPlaceholderAPI &7was found &a-> hook"));
        }

        //Version checker
        try {
            // The request runs synchronously on the enabling thread, so a slow address delays
            // startup. If update-url is absent, getString returns null, new URL(null) throws
            // MalformedURLException inside readFromWeb, and the result is an empty string.
            String data = readFromWeb(getConfig().getString("update-url"));
            String version = this.getDescription().getVersion();
            String message = "&7New version of &aKnockbackFFA &7is available: &a" + data + "&7 -> Currently version: &a" + this.getDescription().getVersion() + "&7!";

            // The comparison is plain string inequality, not ordering, so a local build newer than
            // the published one is also reported as outdated, for example "1.3" here against "1.2"
            // online. A failed fetch returns an empty string and reports nothing.
            if (data.isEmpty()) return;
            // Case is ignored, so "1.2" matches "1.2" and prints the up-to-date line with that
            // version.
            if (!data.equalsIgnoreCase(version)) {
                Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&8*************************"));
                Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&r"));
                Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&a" + message));
                Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&7Download here: &ahttps://www.spigotmc.org/resources/99440/"));
                Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&r"));
                Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&8*************************"));
            } else Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&aKnockbackFFA&8] &aPlugin is up to date! v." + data));
        } catch (Exception e) {
            // This is the last step of onEnable, so an unexpected runtime exception is only
            // printed and the plugin stays enabled.
            e.printStackTrace();
        }



    }

    /**
     * Nothing is released here, and INSTANCE keeps pointing at this object.
     */
    @Override
    public void onDisable(){
    }

    //Static access to the plugin instance
    public static Knockbackffa getInstance() {
        // Returns null until onEnable has run.
        return INSTANCE;
    }

    //Assistants for the version checker
    public static String readFromWeb(String page) {
        // readLine drops line terminators and the lines are appended with no separator. A body of
        // "1.2" followed by "beta" therefore becomes "1.2beta", and surrounding spaces are not
        // trimmed, so "1.2 " would not equal "1.2" in the callers.
        StringBuilder sb = new StringBuilder();
        try {
            URL url = new URL(page);
            URLConnection connection = url.openConnection();

            // The reader uses the platform default charset, and it is closed on every path.
            try (BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {

                String line;
                while ((line = in.readLine()) != null) {
                    sb.append(line);
                }
            }
        } catch (IOException e) {
            // MalformedURLException is an IOException, so bad addresses also end up here. Whatever
            // was read before a failure is still returned, so the result may be partial.
            e.printStackTrace();
        }
        // Callers treat an empty result as a failed fetch.
        return sb.toString();
    }

    //Join checker for the new plugin version.
    @EventHandler
    public void OnPlayerJoinVerionChecker(PlayerJoinEvent e) {
        // Every join reaches this handler, and the checks below decide whether anything more
        // happens.
        Player p = e.getPlayer();
        //Send message if new version is available & broadcast-new-version-in-game config is true
        if (getConfig().getBoolean("broadcast-new-version-in-game"))  if (p.isOp() || p.hasPermission("knockbackffa.admin")) {
            try {
                // A blocking web request is made on each qualifying join, inside the event
                // handler.
                String data = readFromWeb(getConfig().getString("update-url"));
                String version = this.getDescription().getVersion();
                // For example, with "1.3" online and "1.2" installed, the text reads "New version
                // is available v1.3 -> currently 1.2".
                String message = "&8[&aKnockbackFFA&8] &7New version is available &av" + data + " &7-> currently &a" + this.getDescription().getVersion() + "&7! Download here: &ahttps://www.spigotmc.org/resources/99440/";

                // A failed fetch yields an empty string, and admins are told nothing.
                if (!data.isEmpty() && !data.equalsIgnoreCase(version)) p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("prefix") + " " + message));

            } catch (Exception ex) {
                // Failures are only printed to the console, and the player receives no message.
                ex.printStackTrace();
            }
        }
    }




}
