package org.bukkit.scheduler;

/**
 * Stand-in for Bukkit's handle of a scheduled task.
 */
public interface BukkitTask {
}
