/*
 * Bukkit's Server declares far more methods.
 */
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Stand-in for Bukkit's server interface.
 */
public interface Server {

    String getVersion();

    String getName();

    boolean getOnlineMode();

    Collection<?> getOnlinePlayers();

    BukkitScheduler getScheduler();

    ConsoleCommandSender getConsoleSender();

    PluginManager getPluginManager();
}
