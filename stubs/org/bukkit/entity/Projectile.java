// Stand-in for the Bukkit API's Projectile: an entity with a shooter.
package org.bukkit.entity;

import org.bukkit.Location;

public class Projectile extends Entity {
    private final Object shooter;

    public Projectile(EntityType type, Location location, Object shooter) {
        super(type, location);
        this.shooter = shooter;
    }

    public Object getShooter() {
        return shooter;
    }
}
