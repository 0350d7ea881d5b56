// Stand-in for the Bukkit API's LivingEntity: the player who last hit it, read as the killer.
package org.bukkit.entity;

import org.bukkit.Location;

public class LivingEntity extends Entity {
    protected Player lastAttacker;

    public LivingEntity(EntityType type, Location location) {
        super(type, location);
    }

    public Player getKiller() {
        return lastAttacker;
    }

    public void setLastAttacker(Player attacker) {
        lastAttacker = attacker;
    }
}
