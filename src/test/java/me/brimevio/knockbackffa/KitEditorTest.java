/*
 * Covers the kit editor view and how the slots it saves shape the next join. The view has 18
 * slots: kit items in 0 to 8, a black pane bar from 9 on and the save chest at 13. Clicking the
 * chest writes each kit item's slot to inventoryeditor.yml and closes the view.
 */
package me.brimevio.knockbackffa;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.junit.jupiter.api.Test;

class KitEditorTest extends ServerTest {

    /** Steve joins once, so the kit-editor file has his layout, and leaves again by typing a command. */
    private Player steveWithALayout() {
        arena();
        run("Steve /kbffa join", "Steve /kbffa editor");
        return player("Steve");
    }

    @Test
    void editorOpensTheKitAtTheSavedSlots() {
        Player steve = steveWithALayout();
        run("Steve /kbffa editor");
        // The title starts with a two-character colour code, which is cut off before the
        // comparison.
        assertEquals("Kit editor", steve.getOpenInventory().getTitle().substring(2));
        Inventory view = steve.getOpenInventory().getTopInventory();
        assertEquals(18, view.getSize());
        assertEquals(Material.STICK, view.getItem(0).getType());
        assertEquals(Material.WHITE_TERRACOTTA, view.getItem(1).getType());
        assertEquals(Material.ENDER_PEARL, view.getItem(8).getType());
        assertEquals(Material.BLACK_STAINED_GLASS_PANE, view.getItem(9).getType());
        assertEquals(Material.CHEST, view.getItem(13).getType());
    }

    @Test
    void movedItemsAreSavedAndGivenOnTheNextJoin() {
        Player steve = steveWithALayout();
        // Clicks pick items up and put them down: the stick moves from 0 to 4, the blocks from 1
        // to 0, the click on bar slot 9 is cancelled, and 13 saves while the bow stays at 2.
        String out = run("Steve /kbffa editor", "Steve click 0", "Steve click 4", "Steve click 1", "Steve click 0", "Steve click 9", "Steve click 13");
        assertTrue(out.contains("Steve click 9: cancelled"));
        // After saving, the view is closed, so the open view's top inventory is Steve's own.
        assertSame(steve.getInventory(), steve.getOpenInventory().getTopInventory());
        assertEquals(4, file("inventoryeditor.yml").getInt("players.Steve.stick"));
        assertEquals(0, file("inventoryeditor.yml").getInt("players.Steve.blocks"));
        assertEquals(2, file("inventoryeditor.yml").getInt("players.Steve.bow"));

        run("Steve /kbffa join");
        // The next join follows the saved slots: stick at 4, the 64 blocks at 0, and slot 1 empty.
        assertEquals(Material.STICK, steve.getInventory().getItem(4).getType());
        assertEquals(64, steve.getInventory().getItem(0).getAmount());
        assertNull(steve.getInventory().getItem(1));
    }

    @Test
    void aPlayerWhoNeverJoinedSavesAndGetsTheWholeDefaultKit() {
        arena();
        // Dana has no saved layout, so saving from the editor keeps the default slots, and her
        // join gives the whole kit in its usual places.
        run("join Dana", "Dana /kbffa editor", "Dana click 13", "Dana /kbffa join");
        Inventory kit = player("Dana").getInventory();
        assertEquals(Material.STICK, kit.getItem(0).getType());
        assertEquals(64, kit.getItem(1).getAmount());
        assertEquals(Material.BOW, kit.getItem(2).getType());
        assertEquals(Material.ARROW, kit.getItem(3).getType());
        assertEquals(Material.FEATHER, kit.getItem(7).getType());
        assertEquals(Material.ENDER_PEARL, kit.getItem(8).getType());
    }
}
