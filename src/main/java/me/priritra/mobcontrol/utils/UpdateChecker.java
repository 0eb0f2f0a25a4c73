package me.priritra.mobcontrol.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Reads the latest version of a SpigotMC resource. The address before the resource id can be set
 * with the system property mobcontrol.update-url.
 */
public class UpdateChecker {

	private final JavaPlugin plugin;
	private final int resourceId;

	public UpdateChecker(JavaPlugin plugin, int resourceId) {
		this.plugin = plugin;
		this.resourceId = resourceId;
	}

	/**
	 * Hands the version text to the consumer on an async thread. A failed read is logged and the
	 * consumer is not called.
	 */
	public void getVersion(final Consumer<String> consumer) {
		Bukkit.getScheduler().runTaskAsynchronously(this.plugin, () -> {
			// The resource id is appended as is, so a property ending in "update-" with id 42
			// reads "update-42".
			String address = System.getProperty("mobcontrol.update-url", "https://api.spigotmc.org/legacy/update.php?resource=") + this.resourceId;
			try (BufferedReader reader = new BufferedReader(new InputStreamReader(new URL(address).openStream()))) {
				// Only the first line is passed on, on the async thread. An empty response hands
				// null to the consumer.
				consumer.accept(reader.readLine());
			} catch (IOException exception) {
				this.plugin.getLogger().info(ColorUtil.color("&b&l MobControl &8| &cCannot look for updates: " + exception.getMessage()));
			}
		});
	}
}
