/*
 * Drives the admin commands of /kbffa through typed console lines and checks both the chat replies
 * and the YAML left in the plugin folder. Each test starts in a fresh folder, and most call
 * arena() first, so arena "a" exists with its spawn at y 70 and its fall height at 40 before the
 * command under test runs.
 */
package me.brimevio.knockbackffa;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import me.brimevio.knockbackffa.Utils.Holograms;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class ArenaSetupTest extends ServerTest {

    @Test
    void createStoresTheArenaForAdminsOnly() {
        // Alex is not op, so his create must be refused and must leave no "other" section.
        String out = run("join Steve op", "Steve /kbffa create Arena1", "join Alex", "Alex /kbffa create other");
        assertTrue(out.contains("[Steve] [!] The arena has been created"));
        assertTrue(out.contains("[Alex] [!] You do not have sufficient rights for this action"));
        // "Arena1" is stored under the lowercase key arena1 and gets a default max-players of 30.
        assertEquals(30, file("arenas.yml").getInt("arenas.arena1.max-players"));
        assertNull(file("arenas.yml").getConfigurationSection("arenas.other"));
    }

    @Test
    void setspawnSetfallAndSethubStoreTheAdminsPlace() {
        // No arena exists yet, so setspawn answers with the no-arena message instead of saving.
        assertTrue(run("join Steve op", "Steve /kbffa setspawn a").contains("[Steve] [!] No arena is available"));
        arena();
        YamlConfiguration arenas = file("arenas.yml");
        assertEquals("world", arenas.getString("arenas.a.spawn-location.world"));
        assertEquals(70.0, arenas.getDouble("arenas.a.spawn-location.y"));
        assertEquals(40.0, arenas.getDouble("arenas.a.fall-height"));

        // The fifth move argument names the world, so sethub stores world lobby at y 80; setfall
        // with an unknown arena name must report that.
        String out = run("Steve move 3 80 4 lobby", "Steve /kbffa sethub", "Steve /kbffa setfall nope");
        assertTrue(out.contains("[Steve] [!] Leave the game has been set"));
        assertTrue(out.contains("[Steve] [!] There is no arena with this name"));
        assertEquals("lobby", file("config.yml").getString("hub.world"));
        assertEquals(80.0, file("config.yml").getDouble("hub.y"));
    }

    @Test
    void wandCornersMakeTheSafeZone() {
        arena();
        // setsafe is refused while no corners are marked.
        assertTrue(run("Steve /kbffa setsafe a").contains("First you have to mark two points"));

        String out = run("Steve /kbffa wand", "Steve left 0 60 0", "Steve right 5 70 -5", "Steve /kbffa setsafe a");
        assertTrue(out.contains("[Steve] [!] Position 1 set to world 0.0, 60.0, 0.0"));
        // The wand click's event is cancelled, so the clicked block is left as it was.
        assertTrue(out.contains("Steve left click: cancelled"));
        assertTrue(out.contains("[Steve] [!] Safe location has been set"));
        YamlConfiguration arenas = file("arenas.yml");
        assertEquals("world", arenas.getString("arenas.a.safezone.world"));
        // Corner 1 keeps y 60 from the left click and corner 2 keeps z -5 from the right click, so
        // the corners are stored as clicked rather than sorted into minimum and maximum.
        assertEquals(60.0, arenas.getDouble("arenas.a.safezone.1.y"));
        assertEquals(-5.0, arenas.getDouble("arenas.a.safezone.2.z"));
    }

    @Test
    void setstatsRaisesEightHologramsDownward() {
        arena();
        run("Steve /kbffa create b", "Steve move 2 70 2", "Steve /kbffa setstats a");
        List<Entity> stands = host.getServer().getWorld("world").getEntities();
        // The first of eight armor stands is at the player's y of 70 and the eighth is 2.1 lower;
        // the delta absorbs floating-point rounding in that subtraction.
        assertEquals(8, stands.size());
        assertEquals(EntityType.ARMOR_STAND, stands.get(0).getType());
        assertEquals(70.0, stands.get(0).getLocation().getY());
        assertEquals(70 - 2.1, stands.get(7).getLocation().getY(), 1e-9);
        assertEquals(2.0, file("arenas.yml").getDouble("arenas.a.stats.x"));
        // Removing the holograms must remove every stand and leave the world with no entities.
        Holograms.removeHologram();
        assertTrue(host.getServer().getWorld("world").getEntities().isEmpty());
    }

    @Test
    void tabCompletionAndUnknownSubcommands() {
        arena();
        // The typed "s" does not narrow the list: an op gets all nine subcommands, while Alex
        // below gets only join and editor.
        assertTrue(run("Steve tab /kbffa s").contains("tab: [join, editor, reload, create, setspawn, setfall, wand, setsafe, sethub]"));
        // setsafe's second argument completes to arena names, here only a.
        assertTrue(run("Steve tab /kbffa setsafe x").contains("tab: [a]"));
        assertTrue(run("join Alex", "Alex tab /kbffa s").contains("tab: [join, editor]"));
        assertTrue(run("Alex /kbffa nonsense").contains("[Alex] [!] This command does not exist..."));
    }

    @Test
    void reloadReadsTheEditedFiles() throws Exception {
        arena();
        // The files are changed on disk while the plugin runs, so only the reload can make the new
        // stick name and setspawn message appear.
        editFile("config.yml", "items.stick.name", "&cBat");
        editFile("messages.yml", "messages.arena-setspawn", "&7Spawn moved");
        String out = run("Steve /kbffa reload", "Steve /kbffa setspawn a", "Steve /kbffa join");
        assertTrue(out.contains("[Steve] [!] The plugin has been successfully reloaded"));
        assertTrue(out.contains("[Steve] [!] Spawn moved"));
        ItemStack stick = player("Steve").getInventory().getItem(0);
        assertEquals("\u00a7cBat", stick.getItemMeta().getDisplayName());
    }
}
