/*
 * Builds the named kit items from the plugin config. Each item goes into the inventory slot saved
 * under the player's name in the InventoryEditor config. Each method makes one item, translates &
 * colour codes in its display name, and overwrites whatever sits in that slot; the stick and bow
 * also get an enchantment. The blocks method also starts a task that refills the blocks slot every
 * second while the player stays in Game.players. The amount argument sets only the stick's stack
 * size; every other method ignores it.
 */
package me.brimevio.knockbackffa.Utils;

import me.brimevio.knockbackffa.CustomConfig.InventoryEditor;
import me.brimevio.knockbackffa.Knockbackffa;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitRunnable;

public class Kit {
    /**
     * Makes the knockback stick; amount becomes the stack size.
     */
    public static void kitHulka(Player player, Integer amount) {
        ItemStack stick = new ItemStack(Material.STICK, amount);
        ItemMeta stickMeta = stick.getItemMeta();
        stickMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', Bukkit.getServer().getPluginManager().getPlugin("KnockbackFFA").getConfig().getString("items.stick.name")));
        // Passing true to addEnchant ignores the level limit, so items.stick.power can go above
        // the enchantment's normal maximum.
        stickMeta.addEnchant(Enchantment.KNOCKBACK, Bukkit.getServer().getPluginManager().getPlugin("KnockbackFFA").getConfig().getInt("items.stick.power"), true);
        stick.setItemMeta(stickMeta);

        // A player with no saved slot reads as 0, the first hotbar slot. Several kit items can
        // then land on slot 0 and overwrite each other.
        player.getInventory().setItem(InventoryEditor.get().getInt("players." + player.getName() + ".stick"), stick);
    }

    public static void kitBlocky(Player player, Integer amount) {
        // The stack size is always 64 here, whatever amount is passed.
        ItemStack blocks = new ItemStack(Material.WHITE_TERRACOTTA, 64);
        ItemMeta blocksMeta = blocks.getItemMeta();
        blocksMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', Bukkit.getServer().getPluginManager().getPlugin("KnockbackFFA").getConfig().getString("items.blocks.name")));
        blocks.setItemMeta(blocksMeta);

        // The first stack goes to the player's saved blocks slot, as the refills do.
        player.getInventory().setItem(InventoryEditor.get().getInt("players." + player.getName() + ".blocks"), blocks);

        // Refills the slot with a fresh stack while the player is in the game, and cancels on the
        // first run after they leave.
        BukkitRunnable runnableBlocks = new BukkitRunnable() {
            @Override
            public void run() {
                if (Game.players.contains(player)) {
                    // The slot is replaced wholesale, so a partly used stack goes back to 64
                    // rather than growing.
                    ItemStack blocks = new ItemStack(Material.WHITE_TERRACOTTA, 64);
                    ItemMeta blocksMeta = blocks.getItemMeta();
                    blocksMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', Bukkit.getServer().getPluginManager().getPlugin("KnockbackFFA").getConfig().getString("items.blocks.name")));
                    blocks.setItemMeta(blocksMeta);
                    player.getInventory().setItem(InventoryEditor.get().getInt("players." + player.getName() + ".blocks"), blocks);
                } else {
                    cancel();
                }
            }
        };
        // The first refill comes after 5 ticks, then one every 20 ticks. Every kitBlocky call
        // starts another such task, each refilling the same slot.
        runnableBlocks.runTaskTimer(Knockbackffa.getInstance(), 5, 20);
    }

    /**
     * Puts one arrow into the saved arrow slot. The bow countdown in ItemsInteract calls this to
     * hand back an arrow.
     */
    public static void kitSip(Player player, Integer amount) {
        ItemStack arrow = new ItemStack(Material.ARROW, 1);
        ItemMeta arrowsMeta = arrow.getItemMeta();
        arrowsMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', Bukkit.getServer().getPluginManager().getPlugin("KnockbackFFA").getConfig().getString("items.arrow.name")));
        arrow.setItemMeta(arrowsMeta);

        player.getInventory().setItem(InventoryEditor.get().getInt("players." + player.getName() + ".arrow"), arrow);
    }

    public static void kitLuk(Player player, Integer amount) {
        ItemStack bow = new ItemStack(Material.BOW, 1);
        ItemMeta bowMeta = bow.getItemMeta();
        bowMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', Bukkit.getServer().getPluginManager().getPlugin("KnockbackFFA").getConfig().getString("items.bow.name")));
        // The punch level comes from items.bow.punch and, as with the stick, may go beyond the
        // normal maximum.
        bowMeta.addEnchant(Enchantment.ARROW_KNOCKBACK, Bukkit.getServer().getPluginManager().getPlugin("KnockbackFFA").getConfig().getInt("items.bow.punch"), true);
        bow.setItemMeta(bowMeta);

        player.getInventory().setItem(InventoryEditor.get().getInt("players." + player.getName() + ".bow"), bow);
    }

    /**
     * The feather made here is what triggers the speed effect in ItemsInteract.onPlayerUseItem.
     */
    public static void kitSpeed(Player player, Integer amount) {
        ItemStack feather = new ItemStack(Material.FEATHER, 1);
        ItemMeta featherMeta = feather.getItemMeta();
        featherMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', Bukkit.getServer().getPluginManager().getPlugin("KnockbackFFA").getConfig().getString("items.speed.name")));
        feather.setItemMeta(featherMeta);

        player.getInventory().setItem(InventoryEditor.get().getInt("players." + player.getName() + ".speed"), feather);
    }

    /**
     * Puts one ender pearl into the saved enderpearl slot.
     */
    public static void kitEnderPerla(Player player, Integer amount) {
        ItemStack enderpearl = new ItemStack(Material.ENDER_PEARL, 1);
        ItemMeta enderpearlMeta = enderpearl.getItemMeta();
        enderpearlMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', Bukkit.getServer().getPluginManager().getPlugin("KnockbackFFA").getConfig().getString("items.enderpearl.name")));
        enderpearl.setItemMeta(enderpearlMeta);

        player.getInventory().setItem(InventoryEditor.get().getInt("players." + player.getName() + ".enderpearl"), enderpearl);
    }
}
