// Stand-in for the Bukkit API's CreatureSpawnEvent: the creature and why it spawns.
package org.bukkit.event.entity;

import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Cancellable;

public class CreatureSpawnEvent extends EntityEvent implements Cancellable {
    private final SpawnReason reason;

    public CreatureSpawnEvent(LivingEntity entity, SpawnReason reason) {
        super(entity);
        this.reason = reason;
    }

    @Override
    public LivingEntity getEntity() {
        return (LivingEntity) entity;
    }

    public SpawnReason getSpawnReason() {
        return reason;
    }

    /**
     * Only ENDER_PEARL is defined here; Bukkit's SpawnReason has many more.
     */
    public enum SpawnReason {
        ENDER_PEARL
    }
}
