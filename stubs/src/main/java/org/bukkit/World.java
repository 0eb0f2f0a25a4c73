package org.bukkit;

/**
 * Stand-in for Bukkit's world.
 */
public interface World {

    String getName();
}
