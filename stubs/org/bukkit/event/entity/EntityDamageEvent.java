// Stand-in for the Bukkit API's EntityDamageEvent: the cause.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;

public class EntityDamageEvent extends EntityEvent implements Cancellable {
    private final DamageCause cause;

    public EntityDamageEvent(Entity entity, DamageCause cause) {
        super(entity);
        this.cause = cause;
    }

    public DamageCause getCause() {
        return cause;
    }

    /**
     * Only two causes are defined here; Bukkit's DamageCause has many more.
     */
    public enum DamageCause {
        FALL, ENTITY_ATTACK
    }
}
