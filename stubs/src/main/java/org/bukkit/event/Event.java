package org.bukkit.event;

/**
 * Stand-in for Bukkit's base of all events.
 */
public abstract class Event {
}
