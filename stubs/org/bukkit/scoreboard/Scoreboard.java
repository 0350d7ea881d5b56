// Stand-in for the Bukkit API's Scoreboard: objectives, each maybe shown in a display slot.
package org.bukkit.scoreboard;

import java.util.ArrayList;
import java.util.List;

public class Scoreboard {
    private final List<Objective> objectives = new ArrayList<>();

    /**
     * A repeated name is accepted, unlike Bukkit.
     */
    public Objective registerNewObjective(String name, String criteria) {
        Objective obj = new Objective(name);
        objectives.add(obj);
        return obj;
    }

    public Objective getObjective(DisplaySlot slot) {
        for (Objective obj : objectives) if (obj.getDisplaySlot() == slot) return obj;
        return null;
    }
}
