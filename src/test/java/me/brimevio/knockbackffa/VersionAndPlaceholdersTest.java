/*
 * Checks the plug-in's version report when it is enabled and when an operator joins, and checks
 * what its placeholders give, by driving the console server through the inherited ServerTest
 * helpers.
 */
package me.brimevio.knockbackffa;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import me.clip.placeholderapi.PlaceholderAPI;
import org.junit.jupiter.api.Test;

class VersionAndPlaceholdersTest extends ServerTest {

    @Test
    void enableReportsTheVersionCheck() throws Exception {
        assertTrue(startup.contains("[KnockbackFFA] Plugin is up to date! v.1.2"));
        // With answer set to 9.9, a second start in its own folder must report 9.9 as newer than
        // the running 1.2.
        answer = "9.9";
        start(new File(folder, "second"));
        assertTrue(startup.contains("New version of KnockbackFFA is available: 9.9 -> Currently version: 1.2!"));
    }

    @Test
    void opsAreToldOfANewerVersionOnJoining() {
        answer = "9.9";
        String out = run("join Steve op", "join Alex");
        assertTrue(out.contains("[Steve] [!] [KnockbackFFA] New version is available v9.9 -> currently 1.2!"));
        assertFalse(out.contains("[Alex]"));
        // Switching broadcast-new-version-in-game off in the live config silences the notice even
        // for a joining operator.
        host.getServer().getPluginManager().getPlugin("KnockbackFFA").getConfig().set("broadcast-new-version-in-game", false);
        assertFalse(run("join Bob op").contains("[Bob]"));
    }

    @Test
    void placeholdersGiveThePlayersValues() {
        arena();
        run("Steve /kbffa join", "Steve move 10 30 10");
        // The stub leaves any placeholder that no expansion answers as written, so %other_x% and
        // %knockbackffa_rank% come back unchanged.
        assertEquals("Steve 0 1 %knockbackffa_rank% %other_x%", PlaceholderAPI.setPlaceholders(player("Steve"),
                "%knockbackffa_name% %knockbackffa_kills% %knockbackffa_deaths% %knockbackffa_rank% %other_x%"));
    }
}
