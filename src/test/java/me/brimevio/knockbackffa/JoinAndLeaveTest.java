/*
 * Follows a player into and out of the game. Joining needs an arena, stores the previous
 * inventory, lays out the kit, writes stats and kit-editor defaults, and starts a sidebar that
 * refreshes over time. Leaving through a command that is not allowed, by quitting, by being kicked
 * or through a plugin reload gives the earlier inventory back. Steve takes the wand first in
 * several tests, so the blaze rod in slot 0 shows that his own inventory came back.
 */
package me.brimevio.knockbackffa;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.util.List;

import me.brimevio.knockbackffa.Utils.Game;
import me.brimevio.knockbackffa.Utils.InvManager;
import me.brimevio.knockbackffa.Utils.Utils;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class JoinAndLeaveTest extends ServerTest {

    @Test
    void joinSavesTheInventoryAndGivesKitAndSidebar() {
        // Join is refused while no arena exists.
        assertTrue(run("join Steve op", "Steve /kbffa join").contains("[Steve] [!] No arena is available"));
        arena();
        run("Steve /kbffa wand", "join Alex", "Alex /kbffa join");
        // Alex, already in the game, is told when Steve joins.
        assertTrue(run("Steve /kbffa join").contains("[Alex] [!] Player Steve joined the game!"));

        Player steve = player("Steve");
        assertTrue(Game.players.contains(steve));
        assertEquals(GameMode.SURVIVAL, steve.getGameMode());
        assertEquals(70.0, steve.getLocation().getY());
        ItemStack[] inv = steve.getInventory().getContents();
        // Default layout: stick with knockback 2 at 0, 64 blocks at 1, bow with punch 2 at 2,
        // arrow at 3, feather at 7, pearl at 8, and slot 4 empty.
        assertEquals(2, inv[0].getItemMeta().getEnchants().get(Enchantment.KNOCKBACK));
        assertEquals(Material.WHITE_TERRACOTTA, inv[1].getType());
        assertEquals(64, inv[1].getAmount());
        assertEquals(2, inv[2].getItemMeta().getEnchants().get(Enchantment.ARROW_KNOCKBACK));
        assertEquals(Material.ARROW, inv[3].getType());
        assertEquals(Material.FEATHER, inv[7].getType());
        assertEquals(Material.ENDER_PEARL, inv[8].getType());
        assertNull(inv[4]);
        // Joining writes a death count of zero and the default layout, with the pearl at slot 8,
        // to the files.
        assertEquals(0, file("stats.yml").getInt("players.Steve.deaths"));
        assertEquals(8, file("inventoryeditor.yml").getInt("players.Steve.enderpearl"));

        // Health 5 is back to 20 within 25 ticks, and the sidebar shows zero kills, zero deaths
        // and a K/D of 0.0.
        steve.setHealth(5);
        run("wait 25");
        assertEquals(20.0, steve.getHealth());
        assertTrue(sidebar(steve).containsAll(List.of("KnockbackFFA", "Kills: 0", "Deaths: 0", "K/D: 0.0")));
        // addKill is called directly; within 20 ticks the sidebar shows 1 kill, and 1 kill with 0
        // deaths reads as K/D 1.0.
        Utils.addKill(steve);
        run("wait 20");
        assertTrue(sidebar(steve).containsAll(List.of("Kills: 1", "K/D: 1.0")));

        // Allowing kbffa lets the second /kbffa join reach the command itself, which refuses
        // because Steve is already in.
        host.getServer().getPluginManager().getPlugin("KnockbackFFA").getConfig().set("allowed-commands", List.of("kbffa"));
        assertTrue(run("Steve /kbffa join").contains("[Steve] [!] You are already connected in the arena!"));
    }

    @Test
    void aCommandInTheGameLeavesUnlessAllowed() {
        arena();
        // Only spawn is allowed, so /spawn runs and Steve stays in; /kbffa sethub is not allowed,
        // so it takes him out and its own reply never comes.
        host.getServer().getPluginManager().getPlugin("KnockbackFFA").getConfig().set("allowed-commands", List.of("spawn"));
        run("Steve /kbffa wand", "join Alex", "Alex /kbffa join", "Steve /kbffa join", "wait 25");
        Player steve = player("Steve");
        assertTrue(run("Steve /spawn").contains("Steve ran /spawn"));
        assertTrue(Game.players.contains(steve));

        String out = run("Steve /kbffa sethub");
        assertTrue(out.contains("[Alex] [!] Player Steve disconnected from the game!"));
        assertFalse(out.contains("Leave the game has been set"));
        assertFalse(Game.players.contains(steve));
        // He is moved to x 0.5 and gets his pre-join inventory back, with the blaze rod in slot 0
        // and no stick.
        assertEquals(0.5, steve.getLocation().getX());
        assertEquals(Material.BLAZE_ROD, steve.getInventory().getItem(0).getType());
        assertFalse(steve.getInventory().contains(Material.STICK));
        // Once he is out, his sidebar no longer follows his stats: after 40 ticks it still reads 0
        // kills.
        Utils.addKill(steve);
        run("wait 40");
        assertTrue(sidebar(steve).contains("Kills: 0"));
    }

    @Test
    void quittingInTheGameGivesTheInventoryBack() {
        arena();
        Player steve = player("Steve");
        // Quitting mid-game takes Steve out of the player list and gives back his saved inventory.
        run("Steve /kbffa wand", "Steve /kbffa join", "Steve quit");
        assertFalse(Game.players.contains(steve));
        assertEquals(Material.BLAZE_ROD, steve.getInventory().getItem(0).getType());
        assertFalse(steve.getInventory().contains(Material.STICK));
    }

    @Test
    void kickRestoresOnlyPlayersInTheGame() {
        arena();
        run("join Alex", "Steve /kbffa wand", "Steve /kbffa join");
        Player steve = player("Steve");
        Player alex = player("Alex");
        alex.getInventory().setItem(4, new ItemStack(Material.DIAMOND_SWORD));
        // Alex never joined, so he has no saved file and restoring throws; after the kick his
        // diamond sword at slot 4 must still be there.
        assertThrows(IOException.class, () -> InvManager.restoreInventory(alex));

        run("kick Steve", "kick Alex");
        assertFalse(Game.players.contains(steve));
        assertEquals(Material.BLAZE_ROD, steve.getInventory().getItem(0).getType());
        assertEquals(Material.DIAMOND_SWORD, alex.getInventory().getItem(4).getType());
    }

    @Test
    void reloadTakesPlayersOutWithTheirInventory() {
        arena();
        run("join Alex");
        Player alex = player("Alex");
        alex.getInventory().setItem(5, new ItemStack(Material.DIAMOND_SWORD));
        // A reload while Alex is playing takes him out and puts the sword back in slot 5.
        run("Alex /kbffa join", "Steve /kbffa reload");
        assertFalse(Game.players.contains(alex));
        assertEquals(Material.DIAMOND_SWORD, alex.getInventory().getItem(5).getType());
        assertFalse(alex.getInventory().contains(Material.STICK));
    }
}
