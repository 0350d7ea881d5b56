// Stand-in for the Bukkit API's Endermite.
package org.bukkit.entity;

import org.bukkit.Location;

public class Endermite extends LivingEntity {
    public Endermite(Location location) {
        super(EntityType.ENDERMITE, location);
    }
}
