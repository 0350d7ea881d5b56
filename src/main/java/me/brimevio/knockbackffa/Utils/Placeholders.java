/*
 * Exposes a player's kills, deaths and name to PlaceholderAPI under the knockbackffa identifier. A
 * placeholder such as %knockbackffa_kills% is resolved through onPlaceholderRequest, which reads
 * the Stats config.
 */
package me.brimevio.knockbackffa.Utils;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;
import me.brimevio.knockbackffa.CustomConfig.Stats;
import me.brimevio.knockbackffa.Knockbackffa;

import org.bukkit.entity.Player;

public class Placeholders extends PlaceholderExpansion {
    private final Knockbackffa plugin;

    public Placeholders(Knockbackffa plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean canRegister() {
        // Registration does not depend on any check.
        return true;
    }

    @Override
    public String getAuthor() {
        // The author list is printed with its list brackets, for example "[name]".
        return plugin.getDescription().getAuthors().toString();
    }

    @Override
    public String getIdentifier() {
        return "knockbackffa";
    }

    @Override
    public String getVersion() {
        return plugin.getDescription().getVersion();
    }

    @Override
    public String onPlaceholderRequest(Player player, String identifier) {
        // Stats are looked up by player name, so a renamed player starts from zero; missing values
        // read as 0. With no online player there is nothing to show.
        if (player == null) return "";
        int kills = Stats.get().getInt("players." + player.getName() + ".kills");
        int deaths = Stats.get().getInt("players." + player.getName() + ".deaths");
        String name = player.getName();

        // Identifiers are matched without regard to case, so "KILLS" and "kills" give the same
        // value.
        if (identifier.equalsIgnoreCase("kills")) {
            return String.valueOf(kills);
        } else if (identifier.equalsIgnoreCase("deaths")) {
            return String.valueOf(deaths);
        } else if (identifier.equalsIgnoreCase("name")) {
            return name;
        }

        // Returning null marks the identifier as unknown, and PlaceholderAPI then leaves the
        // placeholder text unchanged.
        return null;
    }

}
