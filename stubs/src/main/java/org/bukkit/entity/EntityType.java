package org.bukkit.entity;

/**
 * Stand-in for Bukkit's entity types: a handful of mobs.
 */
public enum EntityType {
    ZOMBIE, SKELETON, CREEPER, SPIDER, COW, PIG, SHEEP, CHICKEN
}
