package me.priritra.mobcontrol.utils;

import org.bukkit.ChatColor;

/**
 * Turns '&' colour codes into the server's colour codes.
 */
public class ColorUtil {

	/**
	 * Only an '&' followed by a colour or format code is changed; any other '&' stays as typed.
	 */
	public static String color(String message) {
		return ChatColor.translateAlternateColorCodes('&', message);
	}
}
