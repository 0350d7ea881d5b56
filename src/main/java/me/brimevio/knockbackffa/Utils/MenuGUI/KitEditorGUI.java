/*
 * Builds a two-row chest menu in which a player can see and rearrange their kit. The top row holds
 * six named kit items, each placed at a slot read from the InventoryEditor config. The bottom row
 * is filled with black glass panes, with a chest in the middle. All display names come from the
 * KnockbackFFA plugin config, with '&' colour codes translated. The menu is only built and
 * returned; showing it is up to the caller.
 */
package me.brimevio.knockbackffa.Utils.MenuGUI;

import me.brimevio.knockbackffa.CustomConfig.InventoryEditor;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Declares no event handler methods of its own, and openGui is static, so building the menu needs
 * no instance.
 */
public class KitEditorGUI implements Listener {

    /**
     * Each call creates a new inventory with a null holder, so it can be told apart from other
     * menus only by its title or contents.
     */
    public static Inventory openGui(final Player player) {

        // Size 18 gives two rows of nine: slots 0-8 hold the kit, and slots 9-17 form the fixed
        // control row.
        final Inventory inv = Bukkit.createInventory(null, 18, ChatColor.translateAlternateColorCodes('&', Bukkit.getServer().getPluginManager().getPlugin("KnockbackFFA").getConfig().getString("kit-editor.title")));

        // A single-space name makes the filler panes show a blank tooltip instead of the default
        // item name.
        final ItemStack PANE = new ItemStack(Material.BLACK_STAINED_GLASS_PANE);
        final ItemMeta PANE_META = PANE.getItemMeta();
        PANE_META.setDisplayName(" ");
        PANE.setItemMeta(PANE_META);

        // This chest is labelled from kit-editor.save-inv and sits at slot 13 as the row's only
        // non-pane item.
        final ItemStack CLOSE_ITEM = new ItemStack(Material.CHEST);
        final ItemMeta CLOSE_ITEM_META = CLOSE_ITEM.getItemMeta();
        CLOSE_ITEM_META.setDisplayName(ChatColor.translateAlternateColorCodes('&', Bukkit.getServer().getPluginManager().getPlugin("KnockbackFFA").getConfig().getString("kit-editor.save-inv")));
        CLOSE_ITEM.setItemMeta(CLOSE_ITEM_META);

        final ItemStack STICK_ITEM = new ItemStack(Material.STICK);
        final ItemMeta STICK_ITEM_META = STICK_ITEM.getItemMeta();
        STICK_ITEM_META.setDisplayName(ChatColor.translateAlternateColorCodes('&', Bukkit.getServer().getPluginManager().getPlugin("KnockbackFFA").getConfig().getString("items.stick.name")));
        STICK_ITEM.setItemMeta(STICK_ITEM_META);

        final ItemStack BLOCKS_ITEM = new ItemStack(Material.WHITE_TERRACOTTA);
        final ItemMeta BLOCKS_ITEM_META = BLOCKS_ITEM.getItemMeta();
        BLOCKS_ITEM_META.setDisplayName(ChatColor.translateAlternateColorCodes('&', Bukkit.getServer().getPluginManager().getPlugin("KnockbackFFA").getConfig().getString("items.blocks.name")));
        BLOCKS_ITEM.setItemMeta(BLOCKS_ITEM_META);

        final ItemStack BOW_ITEM = new ItemStack(Material.BOW);
        final ItemMeta BOW_ITEM_META = BOW_ITEM.getItemMeta();
        BOW_ITEM_META.setDisplayName(ChatColor.translateAlternateColorCodes('&', Bukkit.getServer().getPluginManager().getPlugin("KnockbackFFA").getConfig().getString("items.bow.name")));
        BOW_ITEM.setItemMeta(BOW_ITEM_META);

        final ItemStack ARROW_ITEM = new ItemStack(Material.ARROW);
        final ItemMeta ARROW_ITEM_META = ARROW_ITEM.getItemMeta();
        ARROW_ITEM_META.setDisplayName(ChatColor.translateAlternateColorCodes('&', Bukkit.getServer().getPluginManager().getPlugin("KnockbackFFA").getConfig().getString("items.arrow.name")));
        ARROW_ITEM.setItemMeta(ARROW_ITEM_META);

        final ItemStack SPEED_ITEM = new ItemStack(Material.FEATHER);
        final ItemMeta SPEED_ITEM_META = SPEED_ITEM.getItemMeta();
        SPEED_ITEM_META.setDisplayName(ChatColor.translateAlternateColorCodes('&', Bukkit.getServer().getPluginManager().getPlugin("KnockbackFFA").getConfig().getString("items.speed.name")));
        SPEED_ITEM.setItemMeta(SPEED_ITEM_META);

        final ItemStack ENDERPEARL_ITEM = new ItemStack(Material.ENDER_PEARL);
        final ItemMeta ENDERPEARL_ITEM_META = ENDERPEARL_ITEM.getItemMeta();
        ENDERPEARL_ITEM_META.setDisplayName(ChatColor.translateAlternateColorCodes('&', Bukkit.getServer().getPluginManager().getPlugin("KnockbackFFA").getConfig().getString("items.enderpearl.name")));
        ENDERPEARL_ITEM.setItemMeta(ENDERPEARL_ITEM_META);

        // Slots come from the InventoryEditor config under "players.<name>.<item>", keyed by
        // player name, so a renamed player loses their saved layout. A missing key reads as the
        // join's default slot.
        final int STICK_Slot = InventoryEditor.get().getInt("players." + player.getName() + ".stick", 0);
        // With the defaults 0, 1, 2, 3, 7 and 8, top-row slots 4-6 start empty. No check keeps
        // saved slots apart, so if stick and bow both map to 0, the bow is set last and replaces
        // the stick.
        final int BLOCKS_Slot = InventoryEditor.get().getInt("players." + player.getName() + ".blocks", 1);
        final int BOW_Slot = InventoryEditor.get().getInt("players." + player.getName() + ".bow", 2);
        final int ARROW_Slot = InventoryEditor.get().getInt("players." + player.getName() + ".arrow", 3);
        final int SPEED_Slot = InventoryEditor.get().getInt("players." + player.getName() + ".speed", 7);
        final int ENDERPEARL_Slot = InventoryEditor.get().getInt("players." + player.getName() + ".enderpearl", 8);

        // The items are placed in this fixed order, so whenever two saved slots collide, the later
        // item in this order wins.
        inv.setItem(STICK_Slot, STICK_ITEM);
        inv.setItem(BLOCKS_Slot, BLOCKS_ITEM);
        inv.setItem(BOW_Slot, BOW_ITEM);
        inv.setItem(ARROW_Slot, ARROW_ITEM);
        inv.setItem(SPEED_Slot, SPEED_ITEM);
        inv.setItem(ENDERPEARL_Slot, ENDERPEARL_ITEM);

        // The control row is written after the kit items, so a saved slot in 9-17 is overwritten
        // by a pane or the chest, and that item does not appear.
        inv.setItem(9, PANE);
        inv.setItem(10, PANE);
        inv.setItem(11, PANE);
        inv.setItem(12, PANE);
        // Slot 13 is the centre of the second row (9 + 4).
        inv.setItem(13, CLOSE_ITEM);
        inv.setItem(14, PANE);
        inv.setItem(15, PANE);
        inv.setItem(16, PANE);
        inv.setItem(17, PANE);


        // The caller must open this inventory for the player.
        return inv;
    }

}
