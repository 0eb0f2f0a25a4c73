package org.bukkit;

import java.util.Collection;

import org.bukkit.scheduler.BukkitScheduler;

/**
 * Stand-in for Bukkit's static access to the running server.
 */
public final class Bukkit {

    private static Server server;

    private Bukkit() {
    }

    public static Server getServer() {
        return server;
    }

    public static void setServer(Server server) {
        // Replaces any server set before, unlike Bukkit, which throws once one is set.
        Bukkit.server = server;
    }

    public static String getVersion() {
        return server.getVersion();
    }

    public static String getName() {
        return server.getName();
    }

    public static boolean getOnlineMode() {
        return server.getOnlineMode();
    }

    public static Collection<?> getOnlinePlayers() {
        return server.getOnlinePlayers();
    }

    public static BukkitScheduler getScheduler() {
        return server.getScheduler();
    }
}
