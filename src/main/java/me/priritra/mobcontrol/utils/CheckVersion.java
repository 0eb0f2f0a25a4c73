/*
 * Reports which Minecraft release the running server is on by searching Bukkit's server version
 * text for a release number such as "1.12". Each check reads the version text again when called,
 * and the combined checks OR together the single-release ones.
 */
package me.priritra.mobcontrol.utils;

import org.bukkit.Bukkit;

public class CheckVersion {

	public static boolean isUsing1_16() {
		// This is a plain substring test: a version text holding "(MC: 1.16.5)" makes it true, as
		// does any other text containing "1.16".
		return Bukkit.getServer().getVersion().contains("1.16");
	}
	
	public static boolean isUsing1_15() {
		return Bukkit.getServer().getVersion().contains("1.15");
	}

	public static boolean isUsing1_14() {
		return Bukkit.getServer().getVersion().contains("1.14");
	}

	public static boolean isUsing1_13() {
		return Bukkit.getServer().getVersion().contains("1.13");
	}

	public static boolean isUsing1_12() {
		return Bukkit.getServer().getVersion().contains("1.12");
	}

	public static boolean isUsing1_11() {
		return Bukkit.getServer().getVersion().contains("1.11");
	}

	public static boolean isUsing1_10() {
		return Bukkit.getServer().getVersion().contains("1.10");
	}

	public static boolean isUsing1_9() {
		return Bukkit.getServer().getVersion().contains("1.9");
	}

	public static boolean isUsing1_8() {
		return Bukkit.getServer().getVersion().contains("1.8");
	}

	public static boolean isUsing1_7() {
		return Bukkit.getServer().getVersion().contains("1.7");
	}

	public static boolean isUsing1_7or1_8() {
		return isUsing1_7() || isUsing1_8();
	}

	public static boolean isUsing1_7xx() {
		// True when any of the ten single-release checks from 1.7 to 1.16 matches; a text with
		// "1.12.2" passes here and also in isUsing1_9xx.
		return isUsing1_7() || isUsing1_8() || isUsing1_9() || isUsing1_10() || isUsing1_11() || isUsing1_12() || isUsing1_13() || isUsing1_14() || isUsing1_15() || isUsing1_16();
	}

	public static boolean isUsing1_9xx() {
		// Same as isUsing1_7xx without the 1.7 and 1.8 checks, so a text holding only "1.8.8"
		// gives false here.
		return isUsing1_9() || isUsing1_10() || isUsing1_11() || isUsing1_12() || isUsing1_13() || isUsing1_14() || isUsing1_15() || isUsing1_16();
	}
}
