package org.bukkit.command;

/**
 * Stand-in for Bukkit's server console.
 */
public interface ConsoleCommandSender {

    void sendMessage(String message);
}
