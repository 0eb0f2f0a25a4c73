/*
 * Starts and stops the plugin. On enable it writes the default config if there is none, registers
 * the spawn listeners, starts metrics, logs progress to the console and then asks for the latest
 * published version. On disable it writes the in-memory config back to disk. The listeners share
 * this class's config through getConfig() and read it on every spawn, so onConfig runs first. Each
 * listener registers itself in its constructor, so no references to them are kept here.
 */
package me.priritra.mobcontrol;

import org.bstats.bukkit.Metrics;
import me.priritra.mobcontrol.listeners.creaturespawn.MobsCollidable;
import me.priritra.mobcontrol.listeners.creaturespawn.MobsMove;
import me.priritra.mobcontrol.listeners.creaturespawn.MobsPersistent;
import me.priritra.mobcontrol.listeners.creaturespawn.MobsRemove;
import me.priritra.mobcontrol.listeners.creaturespawn.MobsSilent;
import me.priritra.mobcontrol.listeners.creaturespawn.MobsSpawns;
import me.priritra.mobcontrol.utils.CheckVersion;
import me.priritra.mobcontrol.utils.ColorUtil;
import me.priritra.mobcontrol.utils.UpdateChecker;

import org.bukkit.plugin.java.JavaPlugin;

public final class Main extends JavaPlugin {

    @Override
    public void onEnable() {
        onConfig();
        onListeners();
        onMetrics();

        getServer().getConsoleSender().sendMessage(ColorUtil.color("&b&l MobControl &8| &aThe plugin has been enabled"));
        updateCheck();
    }

    @Override
    public void onDisable() {
        getServer().getConsoleSender().sendMessage(ColorUtil.color("&b&l MobControl &8| &fSaving the configuration file.."));
        // Writes the loaded config over the file on disk, so edits made to the file while the
        // server ran, and never loaded, are replaced.
        saveConfig();
        getServer().getConsoleSender().sendMessage(ColorUtil.color("&b&l MobControl &8| &aSuccessfully saved the configuration file."));

        getServer().getConsoleSender().sendMessage(ColorUtil.color("&b&l MobControl &8| &cThe plugin has been disabled"));
    }

    public void onMetrics() {
        getServer().getConsoleSender().sendMessage(ColorUtil.color("&b&l MobControl &8| &fLoading the plugin bStats.."));
        int pluginId = 10044;
        // The id is passed as given and the Metrics object is not stored; constructing it is the
        // only step.
        new Metrics(this, pluginId);
        getServer().getConsoleSender().sendMessage(ColorUtil.color("&b&l MobControl &8| &aSuccessfully loaded the plugin bStats."));
    }

    public void onConfig() {
        getServer().getConsoleSender().sendMessage(ColorUtil.color("&b&l MobControl &8| &fLoading the configuration file.."));
        // Writes the bundled config.yml only when no file exists yet; an existing file is left as
        // it is.
        saveDefaultConfig();
        getServer().getConsoleSender().sendMessage(ColorUtil.color("&b&l MobControl &8| &aSuccessfully loaded the configuration file."));
    }

    public void onListeners() {
        getServer().getConsoleSender().sendMessage(ColorUtil.color("&b&l MobControl &8| &fLoading the plugin listeners.."));

        new MobsSpawns(this);
        new MobsMove(this);
        new MobsRemove(this);

        // The three listeners below are registered only when one of the two checks passes; if both
        // return false, silence, collision and persistence are never handled. Both branches
        // register the same listeners, and the legacy branch only adds a warning.
        if (CheckVersion.isUsing1_9xx()) {
            new MobsSilent(this);
            new MobsCollidable(this);
            new MobsPersistent(this);
        } else if (CheckVersion.isUsing1_7or1_8()) {
            getServer().getConsoleSender().sendMessage(ColorUtil.color("&b&l MobControl &8| &cYou are running on legacy version, some features will not work, keep them disabled."));
            new MobsSilent(this);
            new MobsCollidable(this);
            new MobsPersistent(this);
        }

        getServer().getConsoleSender().sendMessage(ColorUtil.color("&b&l MobControl &8| &aSuccessfully loaded the plugin listeners."));
    }

    public void updateCheck() {
        new UpdateChecker(this, 88307).getVersion(version -> {
            // Any mismatch, ignoring case, is reported as a new update whichever side is higher;
            // for example a local 1.2 and a fetched 1.1 still print the update message.
            if (this.getDescription().getVersion().equalsIgnoreCase(version)) {
                this.getLogger().info(ColorUtil.color("&b&l MobControl &8| &fThere is no new updates available."));
            } else {
                this.getLogger().info(ColorUtil.color("&b&l MobControl &8| &cThere is a new update available, please keep up-dated for latest features!"));
            }
        });
    }

}
