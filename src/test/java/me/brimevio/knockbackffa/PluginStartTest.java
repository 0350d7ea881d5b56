/*
 * Checks start-up: the enable line is printed, messages.yml and scoreboards.yml receive their
 * default values, and the /kbffa help differs by rights, with ops seeing create and other players
 * seeing editor but not create.
 */
package me.brimevio.knockbackffa;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class PluginStartTest extends ServerTest {

    @Test
    void enablesWithDefaultFilesAndAnswersKbffa() {
        assertTrue(startup.contains("[KnockbackFFA] Plugin version v1.2 by PluginDev has been enabled!"));
        assertEquals("&7The arena has been created", file("messages.yml").getString("messages.arena-created"));
        assertEquals("&a&lKnockbackFFA", file("scoreboards.yml").getString("scoreboard.header"));

        assertTrue(run("join Steve op", "Steve /kbffa").contains("[Steve]   /kbffa create <arena> - To create arena"));
        String alex = run("join Alex", "Alex /kbffa");
        assertTrue(alex.contains("[Alex]   /kbffa editor - To edit your kit"));
        assertFalse(alex.contains("/kbffa create"));
    }
}
