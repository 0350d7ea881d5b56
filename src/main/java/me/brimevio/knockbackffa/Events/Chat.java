/*
 * Ejects an in-game player who types a command that is not on the allowed list. Every in-game
 * player is told, and the player is sent to the hub, stripped of game state and given their saved
 * inventory back. The list is read from the main config on every command, so the current config is
 * always used.
 */
package me.brimevio.knockbackffa.Events;

import java.io.IOException;
import java.util.List;

import me.brimevio.knockbackffa.CustomConfig.Messages;
import me.brimevio.knockbackffa.Knockbackffa;
import me.brimevio.knockbackffa.Utils.Game;
import me.brimevio.knockbackffa.Utils.InvManager;
import me.brimevio.knockbackffa.Utils.ItemsInteract;
import me.brimevio.knockbackffa.Utils.Scoreboart;
import me.brimevio.knockbackffa.Utils.Utils;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

/**
 * Treats any command typed by an in-game player, other than those in "allowed-commands", as
 * leaving the game, then cancels the command itself.
 */
public class Chat implements Listener {
    private final Knockbackffa plugin;

    public Chat(Knockbackffa plugin) {
        this.plugin = plugin;
    }

    public List<String> getCommands() {
        return plugin.getConfig().getStringList("allowed-commands");
    }

    /**
     * The command name is checked against "allowed-commands"; an allowed command runs as usual.
     */
    @EventHandler(priority = EventPriority.HIGH)
    public void onPlayerCommandPreProcess(final PlayerCommandPreprocessEvent event) {
        Player player = event.getPlayer();
        // Strips only the first slash and keeps the text before the first space, so "/spawn now"
        // gives "spawn"; the list check is an exact, case-sensitive match.
        String command = event.getMessage().replaceFirst("/", "").split(" ")[0];
        if (Game.players.contains(player) && !getCommands().contains(command)) {
            // The leave message goes out before the player is removed from the list, so the leaver
            // also receives it.
            for (Player pls:Game.players) {
                Utils.sendMessage(pls, Messages.get().getString("messages.leave").replaceAll("%player%", player.getName()));
            }
            Utils.teleportHub(player);
            ItemsInteract.timeout.remove(player);
            // Game items are cleared before the saved inventory is restored; a failed restore is
            // only printed, and the player still leaves the game.
            player.getInventory().clear();
            Game.players.remove(player);
            player.setInvulnerable(false);
            Scoreboart.toggleScoreboard(player, false);
            try {
                InvManager.restoreInventory(player);
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            event.setCancelled(true);
        }
    }
}
