// Stand-in for the Bukkit API's Objective: a display name and a score for each entry.
package org.bukkit.scoreboard;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Objective {
    private final String name;
    private String displayName;
    private DisplaySlot slot;
    private final Map<String, Score> scores = new LinkedHashMap<>();

    public Objective(String name) {
        this.name = name;
        this.displayName = name;
    }

    public String getName() {
        return name;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * Another objective keeps this slot too, unlike Bukkit; getObjective returns the first one
     * registered.
     */
    public void setDisplaySlot(DisplaySlot slot) {
        this.slot = slot;
    }

    public DisplaySlot getDisplaySlot() {
        return slot;
    }

    public Score getScore(String entry) {
        return scores.computeIfAbsent(entry, Score::new);
    }

    /** The entries from the highest score down, as the sidebar shows them. */
    public List<String> getLines() {
        List<Score> sorted = new ArrayList<>(scores.values());
        sorted.sort((a, b) -> Integer.compare(b.getScore(), a.getScore()));
        List<String> lines = new ArrayList<>();
        for (Score s : sorted) lines.add(s.getEntry());
        return lines;
    }
}
