/*
 * Handles the /kbffa command for players. With no arguments it prints help; otherwise the first
 * argument selects a subcommand that either puts the player into the game or edits the YAML-backed
 * stores. Joining adds the player to the shared Game.players list, seeds that player's Stats and
 * InventoryEditor entries, saves and clears the inventory, teleports and equips the player, and
 * starts a repeating heal task that stops itself once the player is no longer in that list. Admin
 * subcommands record the player's current location or wand selection under arenas.<name> in the
 * Arenas store, or under hub in config.yml, and reload rebuilds every store after taking all
 * players out of the game. For a sender that is not a player, the method does nothing except
 * return false.
 */
package me.brimevio.knockbackffa.Commands;

import java.io.IOException;

import me.brimevio.knockbackffa.CustomConfig.Arenas;
import me.brimevio.knockbackffa.CustomConfig.InventoryEditor;
import me.brimevio.knockbackffa.CustomConfig.Messages;
import me.brimevio.knockbackffa.CustomConfig.Scoreboards;
import me.brimevio.knockbackffa.CustomConfig.Stats;
import me.brimevio.knockbackffa.Knockbackffa;
import me.brimevio.knockbackffa.Utils.Game;
import me.brimevio.knockbackffa.Utils.Holograms;
import me.brimevio.knockbackffa.Utils.InvManager;
import me.brimevio.knockbackffa.Utils.Kit;
import me.brimevio.knockbackffa.Utils.MenuGUI.KitEditorGUI;
import me.brimevio.knockbackffa.Utils.Scoreboart;
import me.brimevio.knockbackffa.Utils.Utils;
import me.brimevio.knockbackffa.Utils.WandListener;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Every path through onCommand ends in return false, and Bukkit treats false as an unsuccessful
 * command, so it may also send the usage text declared for the command.
 */
public class Menu implements CommandExecutor {

    /**
     * The plugin instance is used only by reload and sethub to read, reload and save config.yml;
     * the join heal task gets its instance from Knockbackffa.getInstance() instead.
     */
    private final Knockbackffa plugin;

    public Menu(Knockbackffa plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        // The cast is null for the console or command blocks, but every use of player sits inside
        // the Player check below, so it is never dereferenced while null.
        Player player = sender instanceof Player ? (Player) sender : null;

            if(sender instanceof Player) {

                if(args.length == 0) {

                    // Admins get the full command list and everyone else gets only the join and
                    // editor lines. Both paths return, so no subcommand runs when no argument was
                    // given.
                    if(player.hasPermission("knockbackffa.admin")) {

                        player.sendMessage(" ");
                        player.sendMessage("§a§l§nKnockbackFFA MiniGame");
                        player.sendMessage(" ");
                        player.sendMessage("§a  /kbffa join §7- To join arena");
                        player.sendMessage("§a  /kbffa editor §7- To edit your kit");
                        player.sendMessage(" ");
                        player.sendMessage("§a  /kbffa reload §7- To reload plugin");
                        player.sendMessage(" ");
                        player.sendMessage("§a  /kbffa create <arena> §7- To create arena");
                        player.sendMessage("§a  /kbffa setspawn <arena> §7- To set spawn in arena");
                        player.sendMessage("§a  /kbffa setfall <arena> §7- To set fall height respawn");
                        player.sendMessage("§a  /kbffa wand §7- To get wand item");
                        player.sendMessage("§a  /kbffa setsafe <arena> §7- To set safe zone");
                        player.sendMessage("§a  /kbffa sethub §7- To set back location after game leave");
                        player.sendMessage(" ");

                        return false;
                    }

                    player.sendMessage(" ");
                    player.sendMessage("§a§l§nKnockbackFFA MiniGame");
                    player.sendMessage(" ");
                    player.sendMessage("§a  /kbffa join §7- To join arena");
                    player.sendMessage("§a  /kbffa editor §7- To edit your kit");
                    player.sendMessage(" ");
                    return false;
                }

                if (args.length == 0 || args[0].equalsIgnoreCase("join")) {
                    // Joining needs an arenas section in the Arenas store. Without one, the player
                    // is told messages.no-arenas and nothing else happens.
                    if (Arenas.get().getConfigurationSection("arenas") != null) {

                        // A player who is already in Game.players only gets messages.joined. This
                        // stops a second join from saving the inventory again and from starting a
                        // second heal task.
                        if(!Game.players.contains(player)) {

                            // The join message goes out before the add below, so it reaches
                            // everyone already playing but not the player who is joining.
                            for (Player pl : Bukkit.getOnlinePlayers()) {
                                if(Game.players.contains(pl)) {
                                    Utils.sendMessage(pl, Messages.get().getString("messages.join").replaceAll("%player%", player.getName()));
                                }
                            }

                            Game.players.add(player);
                            // Defaults are written only when the player has no section yet, so
                            // existing kills and deaths are never reset. For a first-time player
                            // named Alex, players.Alex.kills and players.Alex.deaths both start at
                            // 0, and copyDefaults(true) makes save write them into the file.
                            if (Stats.get().getConfigurationSection("players." + player.getName()) == null) {

                                Stats.setup();
                                Stats.get().options().copyDefaults(true);

                                Stats.get().addDefault("players." + player.getName() + ".kills", 0);
                                Stats.get().addDefault("players." + player.getName() + ".deaths", 0);

                                Stats.save();

                            }

                            // Each item key gets a number: stick 0, blocks 1, bow 2, arrow 3,
                            // speed 7, enderpearl 8. They are added only when the player has no
                            // section, so values already stored for that player stay as they are.
                            if (InventoryEditor.get().getConfigurationSection("players." + player.getName()) == null) {

                                InventoryEditor.setup();
                                InventoryEditor.get().options().copyDefaults(true);

                                InventoryEditor.get().addDefault("players." + player.getName() + ".stick", 0);
                                InventoryEditor.get().addDefault("players." + player.getName() + ".blocks", 1);
                                InventoryEditor.get().addDefault("players." + player.getName() + ".bow", 2);
                                InventoryEditor.get().addDefault("players." + player.getName() + ".arrow", 3);
                                InventoryEditor.get().addDefault("players." + player.getName() + ".speed", 7);
                                InventoryEditor.get().addDefault("players." + player.getName() + ".enderpearl", 8);

                                InventoryEditor.save();

                            }

                            player.setGameMode(GameMode.SURVIVAL);
                            Scoreboart.toggleScoreboard(player, true);

                            // The inventory is saved before it is cleared so reload can later
                            // restore it through InvManager.restoreInventory. If saving throws,
                            // the clear on the next line is skipped and the kit items below are
                            // added on top of the existing inventory.
                            try {

                                InvManager.saveInventory(player);
                                player.getInventory().clear();

                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            // The teleport and the kit calls run after the clear, so the player
                            // arrives holding only the items these Kit calls add.
                            Utils.teleportArenaSpawn(player);
                            Kit.kitHulka(player, 1);
                            Kit.kitBlocky(player, 64);
                            Kit.kitLuk(player, 1);
                            Kit.kitSip(player, 1);
                            Kit.kitSpeed(player,1);
                            Kit.kitEnderPerla(player, 1);

                            // The task keeps a player in the game at full health. On each run it
                            // resets max health to 20 and fills health to that value. Once the
                            // player has left Game.players, whether through reload or elsewhere,
                            // the next run cancels the task, so each join leaves at most one live
                            // heal task.
                            BukkitRunnable healPlayer = new BukkitRunnable() {
                                @Override
                                public void run() {
                                    if(Game.players.contains(player)) {
                                        player.setMaxHealth(20);
                                        player.setHealth(player.getMaxHealth());
                                    }else{
                                        this.cancel();
                                    }
                                }
                            };
                            // The first run comes 5 ticks after joining and later runs come every
                            // 20 ticks, which is about once per second at the normal 20 ticks per
                            // second.
                            healPlayer.runTaskTimer(Knockbackffa.getInstance(), 5, 20);

                        }else{
                            Utils.sendMessage(player, Messages.get().getString("messages.joined"));
                        }

                        return false;
                    }
                    Utils.sendMessage(player, Messages.get().getString("messages.no-arenas"));
                    return false;
                }

                // The kit editor needs no permission and does not require the player to have
                // joined; it opens whatever inventory KitEditorGUI.openGui builds for this player.
                if (args.length == 0 || args[0].equalsIgnoreCase("editor")) {
                    player.openInventory(KitEditorGUI.openGui(player));
                    return false;
                }

                if (args.length == 0 || args[0].equalsIgnoreCase("reload")) {

                    if(player.hasPermission("knockbackffa.admin")) {

                        // Each player in the game has their saved inventory restored before being
                        // removed from Game.players and made vulnerable again. If the restore
                        // throws, the remove and setInvulnerable calls are skipped, so that player
                        // stays in the game list. Removal also lets that player's heal task cancel
                        // itself on its next run.
                        for(Player pl : Bukkit.getOnlinePlayers()) {
                            if(Game.players.contains(pl)) {
                                try {
                                    InvManager.restoreInventory(pl);
                                    Game.players.remove(pl);
                                    pl.setInvulnerable(false);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        // Each store goes through the same setup, copyDefaults(true), save
                        // sequence, so defaults missing from a file are written back into it while
                        // it is reloaded.
                        Arenas.setup();
                        Arenas.get().options().copyDefaults(true);
                        Arenas.save();

                        // config.yml is read again first, so edits made to the file are kept;
                        // saveDefaultConfig only writes it when the file does not exist yet.
                        plugin.reloadConfig();
                        plugin.getConfig().options().copyDefaults(true);
                        plugin.saveDefaultConfig();
                        plugin.saveConfig();

                        Messages.setup();
                        Messages.get().options().copyDefaults(true);
                        Messages.save();

                        InventoryEditor.setup();
                        InventoryEditor.get().options().copyDefaults(true);
                        InventoryEditor.save();

                        Scoreboards.setup();
                        Scoreboards.get().options().copyDefaults(true);
                        Scoreboards.save();

                        Stats.setup();
                        Stats.get().options().copyDefaults(true);
                        Stats.save();

                        // The confirmation is read from Messages after that store has just been
                        // reloaded, so it reflects any edit made to the messages file.
                        Utils.sendMessage(player, Messages.get().getString("messages.reload"));

                    }else {
                        Utils.sendMessageNoPerms(player);
                    }

                    return false;
                }

                // create needs exactly two arguments. Any other count falls through the remaining
                // checks and ends at the unknown-command message.
                if(args[0].equalsIgnoreCase("create") && args.length == 2) {

                    if(!sender.hasPermission("knockbackffa.admin")) {
                        Utils.sendMessageNoPerms(player);
                        return false;
                    }

                    // Arena names are stored in lower case. For example, /kbffa create Main writes
                    // arenas.main with max-players 30.
                    String arenaname = args[1].toLowerCase();

                    Arenas.setup();
                    Arenas.get().options().copyDefaults(true);

                    // The arena key is given its own name as a value and then gets max-players 30
                    // under it. Nothing checks whether the arena already exists before these keys
                    // are set.
                    Arenas.get().set("arenas." + arenaname, arenaname);
                    Arenas.get().set("arenas." + arenaname + ".max-players", 30);

                    Arenas.save();

                    Utils.sendMessage(player, Messages.get().getString("messages.arena-created"));
                    return false;

                }

                if(args[0].equalsIgnoreCase("setspawn") && args.length == 2) {

                    if(!sender.hasPermission("knockbackffa.admin")) {
                        Utils.sendMessageNoPerms(player);
                        return false;
                    }

                    String arenaname = args[1].toLowerCase();

                    // Without an arenas section there is nothing to match against, and getKeys
                    // below would be called on null, so the command stops here.
                    if(Arenas.get().getConfigurationSection("arenas") == null) { Utils.sendMessage(player, Messages.get().getString("messages.no-arenas")); return false; }

                    // Stored keys are compared ignoring case, but the values are written under the
                    // lower-cased argument. Because create always lower-cases, /kbffa setspawn
                    // Main finds and updates arenas.main.
                    for(String arena : Arenas.get().getConfigurationSection("arenas").getKeys(false)) {

                        if(arenaname.equalsIgnoreCase(arena)) {

                            Arenas.setup();
                            Arenas.get().options().copyDefaults(true);

                            // The spawn is stored as six separate values taken from where the
                            // admin is standing: world name, x, y, z, pitch and yaw.
                            Arenas.get().set("arenas." + arenaname + ".spawn-location.world", player.getLocation().getWorld().getName());
                            Arenas.get().set("arenas." + arenaname + ".spawn-location.x", player.getLocation().getX());
                            Arenas.get().set("arenas." + arenaname + ".spawn-location.y", player.getLocation().getY());
                            Arenas.get().set("arenas." + arenaname + ".spawn-location.z", player.getLocation().getZ());
                            Arenas.get().set("arenas." + arenaname + ".spawn-location.pitch", player.getLocation().getPitch());
                            Arenas.get().set("arenas." + arenaname + ".spawn-location.yaw", player.getLocation().getYaw());

                            Arenas.save();

                            Utils.sendMessage(player, Messages.get().getString("messages.arena-setspawn"));
                            return false;

                        }
                    }
                    Utils.sendMessage(player, Messages.get().getString("messages.no-exist"));
                    return false;

                }

                if(args[0].equalsIgnoreCase("setfall") && args.length == 2) {

                    if(!sender.hasPermission("knockbackffa.admin")) {
                        Utils.sendMessageNoPerms(player);
                        return false;
                    }

                    String arenaname = args[1].toLowerCase();

                    if(Arenas.get().getConfigurationSection("arenas") == null) { Utils.sendMessage(player, Messages.get().getString("messages.no-arenas")); return false; }

                    for(String arena : Arenas.get().getConfigurationSection("arenas").getKeys(false)) {

                        if(arenaname.equalsIgnoreCase(arena)) {

                            Arenas.setup();
                            Arenas.get().options().copyDefaults(true);

                            // Only the admin's current Y coordinate is stored. For example,
                            // standing at y = 40.0 sets arenas.<name>.fall-height to 40.0.
                            Arenas.get().set("arenas." + arenaname + ".fall-height", player.getLocation().getY());

                            Arenas.save();

                            Utils.sendMessage(player, Messages.get().getString("messages.arena-fallset"));
                            return false;

                        }
                    }
                    Utils.sendMessage(player, Messages.get().getString("messages.no-exist"));
                    return false;

                }

                // The wand command takes no argument and needs the admin permission.
                if (args.length == 0 || args[0].equalsIgnoreCase("wand")) {

                    if(!sender.hasPermission("knockbackffa.admin")) {
                        Utils.sendMessageNoPerms(player);
                        return false;
                    }

                    ItemStack wand = new ItemStack(Material.BLAZE_ROD, 1); // definování itemu
                    ItemMeta wandMeta = wand.getItemMeta(); // přidání metadat
                    wandMeta.setDisplayName("§aVyber lokace"); // nastavení displayname
                    // The enchantment is added with its level restriction ignored, and
                    // HIDE_ENCHANTS hides it from the tooltip, so the item only shows the
                    // enchanted glint.
                    wandMeta.addEnchant(Enchantment.MENDING, 1, true); // přidání enchantu
                    wandMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS); // přidání itemflagu
                    wand.setItemMeta(wandMeta);
                    // The wand always goes into hotbar slot 0 and replaces whatever item was
                    // there.
                    player.getInventory().setItem(0, wand);
                    return false;
                }

                if(args[0].equalsIgnoreCase("setsafe") && args.length == 2) {

                    if(!sender.hasPermission("knockbackffa.admin")) {
                        Utils.sendMessageNoPerms(player);
                        return false;
                    }

                    String arenaname = args[1].toLowerCase();

                    if(Arenas.get().getConfigurationSection("arenas") == null) { Utils.sendMessage(player, Messages.get().getString("messages.no-arenas")); return false; }

                    for(String arena : Arenas.get().getConfigurationSection("arenas").getKeys(false)) {

                        if(arenaname.equalsIgnoreCase(arena)) {

                            // The two corners come from the per-player maps in WandListener. The
                            // presence check below runs before either location is used, so no null
                            // corner ever reaches the Arenas writes.
                            Location loc1 = WandListener.pos1.get(player);
                            Location loc2 = WandListener.pos2.get(player);
                            // The world name comes from the world the admin is standing in when
                            // running the command, not from the worlds of the two selected points.
                            String world = player.getWorld().getName();

                            if(!WandListener.pos1.containsKey(player) || !WandListener.pos2.containsKey(player)) {
                                Utils.sendMessage(player, Messages.get().getString("messages.wand-need-select"));
                                return false;
                            }

                            Arenas.setup();
                            Arenas.get().options().copyDefaults(true);

                            // The safe zone keeps only the world and the x, y and z of both
                            // corners; pitch and yaw are not stored for them.
                            Arenas.get().set("arenas." + arenaname + ".safezone.world", world);
                            Arenas.get().set("arenas." + arenaname + ".safezone.1.x", loc1.getX());
                            Arenas.get().set("arenas." + arenaname + ".safezone.1.y", loc1.getY());
                            Arenas.get().set("arenas." + arenaname + ".safezone.1.z", loc1.getZ());
                            Arenas.get().set("arenas." + arenaname + ".safezone.2.x", loc2.getX());
                            Arenas.get().set("arenas." + arenaname + ".safezone.2.y", loc2.getY());
                            Arenas.get().set("arenas." + arenaname + ".safezone.2.z", loc2.getZ());

                            Arenas.save();

                            Utils.sendMessage(player, Messages.get().getString("messages.arena-setsafe"));

                            return false;

                        }
                    }
                    Utils.sendMessage(player, Messages.get().getString("messages.no-exist"));
                    return false;

                }

                // sethub does not check the argument count, so any extra arguments are ignored.
                // The hub goes into config.yml under hub rather than into the Arenas store.
                if(args[0].equalsIgnoreCase("sethub")) {

                    if(!sender.hasPermission("knockbackffa.admin")) {
                        Utils.sendMessageNoPerms(player);
                        return false;
                    }

                    plugin.getConfig().set("hub.world", player.getLocation().getWorld().getName());
                    plugin.getConfig().set("hub.x", player.getLocation().getX());
                    plugin.getConfig().set("hub.y", player.getLocation().getY());
                    plugin.getConfig().set("hub.z", player.getLocation().getZ());
                    plugin.getConfig().set("hub.pitch", player.getLocation().getPitch());
                    plugin.getConfig().set("hub.yaw", player.getLocation().getYaw());

                    // saveConfig writes config.yml right away, so the hub location survives a
                    // reload, which first reads the file again.
                    plugin.saveConfig();
                    Utils.sendMessage(player, Messages.get().getString("messages.arena-sethub"));
                    return false;
                }

                // setstats is not listed in the help text but works the same way as setspawn,
                // storing the admin's location under arenas.<name>.stats.
                if(args[0].equalsIgnoreCase("setstats") && args.length == 2) {

                    if(!sender.hasPermission("knockbackffa.admin")) {
                        Utils.sendMessageNoPerms(player);
                        return false;
                    }

                    String arenaname = args[1].toLowerCase();

                    if(Arenas.get().getConfigurationSection("arenas") == null) { Utils.sendMessage(player, Messages.get().getString("messages.no-arenas")); return false; }

                    for(String arena : Arenas.get().getConfigurationSection("arenas").getKeys(false)) {

                        if(arenaname.equalsIgnoreCase(arena)) {

                            Arenas.setup();
                            Arenas.get().options().copyDefaults(true);

                            Arenas.get().set("arenas." + arenaname + ".stats.world", player.getLocation().getWorld().getName());
                            Arenas.get().set("arenas." + arenaname + ".stats.x", player.getLocation().getX());
                            Arenas.get().set("arenas." + arenaname + ".stats.y", player.getLocation().getY());
                            Arenas.get().set("arenas." + arenaname + ".stats.z", player.getLocation().getZ());
                            Arenas.get().set("arenas." + arenaname + ".stats.pitch", player.getLocation().getPitch());
                            Arenas.get().set("arenas." + arenaname + ".stats.yaw", player.getLocation().getYaw());

                            Arenas.save();

                            // The vanilla kill command is sent as chat from the admin, so it runs
                            // with that player's permissions and removes armor stands within 100
                            // blocks of them. It runs before Holograms.loadStats, so those armor
                            // stands are gone before loadStats runs.
                            player.chat("/minecraft:kill @e[type=armor_stand,distance=..100]");
                            Holograms.loadStats();
                            Utils.sendMessage(player, Messages.get().getString("messages.arena-setstats"));
                            return false;

                        }
                    }
                    Utils.sendMessage(player, Messages.get().getString("messages.no-exist"));
                    return false;

                }

                // Every subcommand above returns before this line, so only a subcommand the menu
                // does not have gets here.
                Utils.sendMessageUnknownCommand(player);
            }


        return false;
    }
}
