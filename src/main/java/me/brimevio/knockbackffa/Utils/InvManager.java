/*
 * Saves and restores an inventory through one YAML file per player name. saveInventory writes each
 * non-empty slot under "inventory.<slot>", so empty slots leave no key. restoreInventory rebuilds
 * an array the size of the live inventory from those keys, and slots with no key come back null. A
 * second save for the same name overwrites the first.
 */
package me.brimevio.knockbackffa.Utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Keeps a player's inventory from before joining in inventories/<name>.yml in the plugin folder, slot by slot.
 */
public class InvManager {
    public static void saveInventory(Player player) throws IOException {
        YamlConfiguration saved = new YamlConfiguration();
        ItemStack[] contents = player.getInventory().getContents();
        for (int slot = 0; slot < contents.length; slot++) {
            if (contents[slot] != null) saved.set("inventory." + slot, contents[slot]);
        }
        saved.save(getFile(player));
    }

    public static void restoreInventory(Player player) throws IOException {
        File file = getFile(player);
        // Throwing here lets a caller tell a player with no saved file apart from one whose saved
        // inventory was empty.
        if (!file.exists()) throw new FileNotFoundException("No saved inventory for " + player.getName());
        YamlConfiguration saved = YamlConfiguration.loadConfiguration(file);
        // Sized from the live inventory, not from the file: with only a stick saved at slot 0,
        // slots 1 onward are set to null.
        ItemStack[] contents = new ItemStack[player.getInventory().getSize()];
        for (int slot = 0; slot < contents.length; slot++) {
            contents[slot] = saved.getItemStack("inventory." + slot);
        }
        player.getInventory().setContents(contents);
    }

    private static File getFile(Player player) {
        return new File(Bukkit.getServer().getPluginManager().getPlugin("KnockbackFFA").getDataFolder(), "inventories/" + player.getName() + ".yml");
    }
}
