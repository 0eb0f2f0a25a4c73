package org.bukkit.potion;

/**
 * Stand-in for Bukkit's potion effect types: slowness only.
 */
public enum PotionEffectType {
    SLOW
}
