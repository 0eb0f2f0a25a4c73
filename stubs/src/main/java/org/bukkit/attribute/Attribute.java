package org.bukkit.attribute;

/**
 * Stand-in for Bukkit's entity attributes.
 */
public enum Attribute {
    GENERIC_MOVEMENT_SPEED
}
