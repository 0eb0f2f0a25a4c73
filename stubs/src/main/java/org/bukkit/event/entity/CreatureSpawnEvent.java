package org.bukkit.event.entity;

import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Event;

/**
 * Stand-in for Bukkit's event fired when a creature is about to spawn.
 */
public class CreatureSpawnEvent extends Event {

    private final LivingEntity entity;
    private final SpawnReason spawnReason;
    private boolean cancelled;

    public CreatureSpawnEvent(LivingEntity spawnee, SpawnReason spawnReason) {
        this.entity = spawnee;
        this.spawnReason = spawnReason;
    }

    public LivingEntity getEntity() {
        return entity;
    }

    public SpawnReason getSpawnReason() {
        return spawnReason;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        this.cancelled = cancel;
    }

    public enum SpawnReason {
        /**
         * Bukkit lists many more spawn reasons.
         */
        NATURAL, SPAWNER, SPAWNER_EGG, BREEDING, CUSTOM
    }
}
