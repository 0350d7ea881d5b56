package me.brimevio.knockbackffa.Utils.MenuGUI;

import java.util.Map;

import me.brimevio.knockbackffa.CustomConfig.InventoryEditor;
import me.brimevio.knockbackffa.Knockbackffa;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Clicks in the view that KitEditorGUI builds: slots 0 to 8 are free to rearrange, the bar and the player's own
 * inventory are locked, and the save chest at 13 stores the slot of each kit item lying in 0 to 8.
 */
public class KitEditorGUIInteractions implements Listener {
    private final Knockbackffa plugin;

    // The kit item of each type and its key under "players.<name>" in the kit-editor file.
    private static final Map<Material, String> KIT_KEYS = Map.of(Material.STICK, "stick", Material.WHITE_TERRACOTTA, "blocks", Material.BOW, "bow", Material.ARROW, "arrow", Material.FEATHER, "speed", Material.ENDER_PEARL, "enderpearl");

    public KitEditorGUIInteractions(Knockbackffa plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onKitEditorClick(InventoryClickEvent e) {
        // Only the kit editor view is handled. It is matched by its colour-translated title from
        // config.
        if (!e.getView().getTitle().equals(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("kit-editor.title")))) return;
        // Raw slots above 8 are the bar and the player's own inventory. Cancelling there keeps
        // rearranging within 0 to 8.
        if (e.getRawSlot() > 8) e.setCancelled(true);
        // Only the chest at raw slot 13 saves. Other clicks in 0 to 8 go through unchanged.
        if (e.getRawSlot() != 13) return;

        Player player = (Player) e.getWhoClicked();
        // Reload from disk first, so the save below writes over the current file contents.
        InventoryEditor.setup();
        // A kit item not lying in 0 to 8 keeps whatever slot was stored for it before.
        for (int slot = 0; slot <= 8; slot++) {
            ItemStack item = e.getInventory().getItem(slot);
            if (item != null && KIT_KEYS.containsKey(item.getType())) {
                // If two items of one type lie in 0 to 8, the higher slot is the one kept.
                InventoryEditor.get().set("players." + player.getName() + "." + KIT_KEYS.get(item.getType()), slot);
            }
        }
        InventoryEditor.save();
        player.closeInventory();
    }
}
