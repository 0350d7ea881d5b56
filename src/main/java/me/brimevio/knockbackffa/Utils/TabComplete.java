/*
 * Suggests subcommands for the plugin's command. Senders without knockbackffa.admin who are not op
 * get join and editor at any argument position. Admins get the full subcommand list for the first
 * argument, and an arena name for the second argument of setspawn, setfall and setsafe. In every
 * other case it returns null, which lets Bukkit fall back to its default completion of online
 * player names.
 */
package me.brimevio.knockbackffa.Utils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import me.brimevio.knockbackffa.CustomConfig.Arenas;
import me.brimevio.knockbackffa.Knockbackffa;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

public class TabComplete implements TabCompleter {
    private final Knockbackffa plugin;

    public TabComplete(Knockbackffa pl) {
        this.plugin = pl;
    }

    @Override
    public List<String> onTabComplete(CommandSender commandSender, Command command, String s, String[] strings) {
        // When any argument is null the method returns null, which gives Bukkit's default
        // completion.
        if (strings == null || commandSender == null || command == null || s == null) return null;

        // Non-admins get this same pair of suggestions whatever they have typed so far.
        if (!commandSender.hasPermission("knockbackffa.admin") && !commandSender.isOp()) return Arrays.asList("join", "editor");

        switch (strings.length) {
            case 1:
                return Arrays.asList("join", "editor", "reload", "create", "setspawn", "setfall", "wand", "setsafe", "sethub");

            case 2:
                // Any other first word falls out of the switch and returns null.
                switch (strings[0]) {
                    case "setspawn":
                        // The list holds a single arena name from ArenaList.
                        return Collections.singletonList(ArenaList());

                    case "setfall":
                        return Collections.singletonList(ArenaList());

                    case "setsafe":
                        return Collections.singletonList(ArenaList());
                }
        }

        return null;
    }

    public String ArenaList() {
        // only the first configured arena is offered
        for (String key : Arenas.get().getConfigurationSection("arenas").getKeys(false)) {
            return key;
        }
        return null;
    }
}
