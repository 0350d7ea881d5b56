/*
 * Builds a sidebar scoreboard from the configured header and rows, and refreshes it every second
 * for players in the game. setScoreBoard makes a new scoreboard on each call. It fills in
 * PlaceholderAPI placeholders and the plugin's own %kills%, %deaths% and %kd% tokens, then gives
 * the first row the highest score so the rows show in config order. toggleScoreboard starts the
 * repeating task that rebuilds the board until the player leaves Game.players.
 */
package me.brimevio.knockbackffa.Utils;

import java.util.List;

import me.clip.placeholderapi.PlaceholderAPI;
import me.brimevio.knockbackffa.CustomConfig.Scoreboards;
import me.brimevio.knockbackffa.CustomConfig.Stats;
import me.brimevio.knockbackffa.Knockbackffa;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;

public class Scoreboart {
    public static void setScoreBoard(Player p) {

        Scoreboard board = Bukkit.getScoreboardManager().getNewScoreboard();
        // A new scoreboard is made on each call, so registering an objective with the same name
        // never clashes.
        Objective obj = board.registerNewObjective("Scoreboard", "");

        obj.setDisplaySlot(DisplaySlot.SIDEBAR);
        obj.setDisplayName(ChatColor.translateAlternateColorCodes('&', "   " + Scoreboards.get().getString("scoreboard.header") + "   "));

        List<String> rows = Scoreboards.get().getStringList("scoreboard.text");
        // rowMax is both the top score and the base for padding blank rows, and it drops by one
        // after each row.
        int rowMax = rows.size();

        // With no rows the method returns before setScoreboard, so the player keeps whatever board
        // they had.
        if (rows == null || rows.isEmpty()) return;
        for (String row : rows) {
            // blank rows get padded so each one stays a distinct score entry
            if (row.trim().equals("")) {
                // The padding is rowMax + 1 spaces, and rowMax shrinks row by row. With 5 rows, a
                // blank second row gets 5 spaces and a blank fourth row gets 3.
                for (int i = 0; i <= rowMax; i++)
                    row += " ";
            }
            row = PlaceholderAPI.setPlaceholders(p, row);
            int deaths = Stats.get().getInt("players." + p.getName() + ".deaths");
            int kills = Stats.get().getInt("players." + p.getName() + ".kills");

            row = row.replaceAll("%kills%", String.valueOf(kills));
            row = row.replaceAll("%deaths%", String.valueOf(deaths));

            // With no deaths the K/D is the kill count; otherwise kills divided by deaths.
            float kd = deaths == 0 ? kills : (float) kills / deaths;

            // For example, 3 kills and 2 deaths give "1.5", and 4 kills with 0 deaths give "4.0".
            row = row.replaceAll("%kd%", String.valueOf(kd));

            Score score = obj.getScore(ChatColor.translateAlternateColorCodes('&', row));
            // Scores run 5, 4, 3 and so on for 5 rows, so the first configured row sits at the top
            // of the sidebar.
            score.setScore(rowMax--);
        }
        p.setScoreboard(board);
    }

    /**
     * Each call starts a new task. A false toggle starts a task that cancels on its first run and
     * does not stop tasks already running.
     */
    public static void toggleScoreboard(Player player, boolean toggle) {
        BukkitRunnable runnableScoreBoard = new BukkitRunnable() {

            @Override
            public void run() {
                if (toggle) {
                    if (Game.players.contains(player)) {
                        setScoreBoard(player);
                    } else {
                        cancel();
                    }
                } else {
                    cancel();
                }
            }
        };
        // The first refresh comes after 5 ticks, then one every 20 ticks.
        runnableScoreBoard.runTaskTimer(Knockbackffa.getInstance(), 5, 20);
    }
}
