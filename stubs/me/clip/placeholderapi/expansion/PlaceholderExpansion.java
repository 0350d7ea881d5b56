// Stand-in for PlaceholderAPI's PlaceholderExpansion: an expansion the plug-in extends and registers.
package me.clip.placeholderapi.expansion;

import me.clip.placeholderapi.PlaceholderAPI;
import org.bukkit.entity.Player;

public abstract class PlaceholderExpansion {
    public abstract String getIdentifier();

    public abstract String getAuthor();

    public abstract String getVersion();

    public boolean canRegister() {
        return true;
    }

    public boolean register() {
        if (!canRegister()) return false;
        PlaceholderAPI.register(this);
        return true;
    }

    public String onPlaceholderRequest(Player player, String params) {
        return null;
    }
}
