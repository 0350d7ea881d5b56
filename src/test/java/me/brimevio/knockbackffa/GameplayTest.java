/*
 * Checks the rules that hold for players who joined arena "a": a fall below height 40, kill credit
 * for the last hitter, the safe zone, blocks that vanish, the speed feather, the bow and the event
 * protections. Time passes through "wait n" lines counted in server ticks, which the feather test
 * confirms when 100 ticks of speed drop to 90 after waiting 10. Results are read from stats.yml,
 * chat, inventories and world entities.
 */
package me.brimevio.knockbackffa;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.junit.jupiter.api.Test;

class GameplayTest extends ServerTest {

    @Test
    void fallingCountsADeathAndRespawnsWithTheKit() {
        arena();
        run("Steve /kbffa join");
        Player steve = player("Steve");
        // y 39 is just under the fall height of 40, which counts a death, puts Steve back at the
        // spawn's y 70 at full health with the stick in slot 0, and prints no vanilla death line.
        String out = run("Steve move 10 39 10");
        assertEquals(1, file("stats.yml").getInt("players.Steve.deaths"));
        assertEquals(70.0, steve.getLocation().getY());
        assertEquals(20.0, steve.getHealth());
        assertEquals(Material.STICK, steve.getInventory().getItem(0).getType());
        assertFalse(out.contains("Steve died"));
    }

    @Test
    void aHitThenAFallIsAKill() {
        arena();
        run("join Alex", "Alex /kbffa join", "Steve /kbffa join");
        // Emptying Alex's slot 8 makes the kill reward visible: after the kill that slot holds an
        // ender pearl again.
        player("Alex").getInventory().setItem(8, null);
        String out = run("Alex hit Steve", "Steve move 10 30 10");
        assertEquals(1, file("stats.yml").getInt("players.Alex.kills"));
        assertTrue(out.contains("[Alex] (sound ENTITY_PLAYER_LEVELUP)"));
        assertTrue(out.contains("CONSOLE ran /say Alex got a kill"));
        assertTrue(out.contains("[Steve] [!] Player Steve was killed by a player Alex"));
        assertTrue(out.contains("[Alex] [!] Player Steve was killed by a player Alex"));
        assertFalse(out.contains("slain"));
        assertEquals(Material.ENDER_PEARL, player("Alex").getInventory().getItem(8).getType());

        // Bob never joined the game, so hitting Steve gives him no kit item in slot 0.
        run("join Bob", "Bob hit Steve", "Steve move 10 30 10");
        assertNull(player("Bob").getInventory().getItem(0));
    }

    @Test
    void theSafeZoneStopsPlacingAndProtects() {
        // "Could not pass" is how Bukkit reports a listener throwing, so this checks that a move
        // before any arena exists does not fail.
        assertFalse(run("join Alex", "Alex move 1 61 1").contains("Could not pass"));
        arena();
        run("Steve /kbffa wand", "Steve left 0 60 0", "Steve right 5 70 5", "Steve /kbffa setsafe a",
                "Steve /kbffa create b", "Steve /kbffa setspawn b", "Steve left 50 60 50", "Steve /kbffa setsafe b", "Steve /kbffa join");
        Player steve = player("Steve");
        // Slot 1 holds the blocks; a placement inside a's zone (0 to 5) is cancelled, and Steve
        // standing there is invulnerable.
        assertTrue(run("Steve move 2 65 2", "Steve slot 1", "Steve place 2 64 3").contains("Steve place WHITE_TERRACOTTA: cancelled"));
        assertTrue(steve.isInvulnerable());
        // Alex never joined, so standing inside the zone does not protect him.
        run("Alex move 1 61 1");
        assertFalse(player("Alex").isInvulnerable());

        // The same x, y and z in another world lie outside the zone, so the protection ends.
        run("Steve move 2 65 2 other");
        assertFalse(steve.isInvulnerable());
        assertTrue(run("Steve move 20 65 20", "Steve place 20 64 21").contains("Steve place WHITE_TERRACOTTA: done"));
        assertFalse(steve.isInvulnerable());
        run("Steve move 2 65 2 world", "Steve /spawn");
        assertFalse(steve.isInvulnerable());
    }

    @Test
    void placedBlocksVanishAndTheStackRefills() {
        arena();
        run("Steve /kbffa join", "Steve slot 1", "Steve place 12 69 10");
        Player steve = player("Steve");
        World world = host.getServer().getWorld("world");
        // One block of the 64 is used; by tick 20 the stack has refilled while the block still
        // stands, and by tick 100 BlockPlace's delay of items.blocks.interval times 20 ticks has
        // passed and the block is air.
        assertEquals(63, steve.getInventory().getItem(1).getAmount());
        run("wait 20");
        assertEquals(64, steve.getInventory().getItem(1).getAmount());
        assertEquals(Material.WHITE_TERRACOTTA, world.getBlockAt(12, 69, 10).getType());
        run("wait 80");
        assertEquals(Material.AIR, world.getBlockAt(12, 69, 10).getType());
    }

    @Test
    void theFeatherGivesSpeedThenCoolsDown() {
        arena();
        run("Steve /kbffa join", "Steve slot 7", "Steve use");
        PotionEffect speed = player("Steve").getActivePotionEffects().iterator().next();
        // The feather gives speed with amplifier 1 for 100 ticks; a second use 10 ticks later
        // leaves the effect at 90, so it is not renewed during the cooldown.
        assertEquals(100, speed.getDuration());
        assertEquals(1, speed.getAmplifier());
        run("wait 10", "Steve use");
        assertEquals(90, player("Steve").getActivePotionEffects().iterator().next().getDuration());
        // The ready message comes exactly 200 ticks after the first use: at 10 + 189 = 199 nothing
        // is printed, and the next tick prints it.
        assertFalse(run("wait 189").contains("ready again"));
        assertTrue(run("wait 1").contains("[Steve] Your speed boost is ready again!"));
    }

    @Test
    void theBowGetsANewArrowAndShotArrowsVanish() {
        arena();
        run("Steve /kbffa join", "Steve slot 2", "Steve shoot");
        Player steve = player("Steve");
        // The shot uses up the only arrow; the arrow in flight is the world's single entity and is
        // gone by tick 40, and a new arrow arrives between tick 40 and tick 60.
        assertFalse(steve.getInventory().contains(Material.ARROW));
        assertEquals(1, host.getServer().getWorld("world").getEntities().size());
        run("wait 40");
        assertTrue(host.getServer().getWorld("world").getEntities().isEmpty());
        assertFalse(steve.getInventory().contains(Material.ARROW));
        run("wait 20");
        assertTrue(steve.getInventory().contains(Material.ARROW));
    }

    @Test
    void protectionsHoldOnlyForPlayersInTheGame() {
        arena();
        run("Steve /kbffa setstats a", "join Alex", "Steve /kbffa join");
        String in = run("Steve break 1 1 1", "Steve drop", "Steve hunger", "Steve pickup", "Steve fall 5", "Steve swap",
                "Steve click 5", "Steve drag 5", "Steve pearl", "Alex hitstand");
        // Ten actions are tried, including Alex hitting a stats stand, and exactly ten must be
        // cancelled; splitting on ": cancelled" gives one more piece than there are matches.
        assertEquals(10, in.split(": cancelled").length - 1, in);
        assertFalse(run("hopper").contains("cancelled"));
        // The fall was cancelled, so Steve keeps his 20 health.
        assertEquals(20.0, player("Steve").getHealth());

        String out = run("Alex break 1 1 1", "Alex drop", "Alex hunger", "Alex pickup", "Alex fall 5", "Alex swap",
                "Alex click 5", "Alex drag 5", "Steve quit", "hopper");
        assertFalse(out.contains("cancelled"), out);
        // Alex is not in the game, so none of his actions is cancelled and his fall of 5 takes him
        // from 20 health to 15.
        assertEquals(15.0, player("Alex").getHealth());
    }
}
