/*
 * Mutes newly spawned mobs according to three tiers under mob.silence, read from the plugin config
 * on every spawn. Tiers are checked in the order all-mobs, per-mobs, per-reasons. The first whose
 * enabled switch is on (true when missing) and whose world list holds the spawn world sets the
 * value, and the rest are skipped. Type and reason are matched against the lists by upper-case
 * enum name.
 */
package me.priritra.mobcontrol.listeners.creaturespawn;

import me.priritra.mobcontrol.Main;

import org.bukkit.entity.LivingEntity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;

public class MobsSilent implements Listener {

    private final Main plugin;

    public MobsSilent(final Main plugin) {
        this.plugin = plugin;
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }

    @EventHandler
    public void onCreatureSpawn(CreatureSpawnEvent event) {
        LivingEntity entity = event.getEntity();
        CreatureSpawnEvent.SpawnReason reason = event.getSpawnReason();

        // Strings
        final String entities = entity.getType().toString().toUpperCase();
        final String world = entity.getWorld().getName();
        final String reasons = reason.toString().toUpperCase();

        // Config booleans
        boolean enabledall = plugin.getConfig().getBoolean("mob.silence.all-mobs.enabled",true);
        boolean enabledper = plugin.getConfig().getBoolean("mob.silence.per-mobs.enabled",true);
        boolean enabledr = plugin.getConfig().getBoolean("mob.silence.per-reasons.enabled",true);

        // Worlds booleans
        boolean worldsall = plugin.getConfig().getStringList("mob.silence.all-mobs.worlds").contains(world);
        boolean worldsper = plugin.getConfig().getStringList("mob.silence.per-mobs.worlds").contains(world);
        boolean worldsr = plugin.getConfig().getStringList("mob.silence.per-reasons.worlds").contains(world);

        // Others
        boolean mobs = plugin.getConfig().getStringList("mob.silence.per-mobs.mobs").contains(entities);
        boolean reasonlist = plugin.getConfig().getStringList("mob.silence.per-reasons.reasons").contains(reasons);

        // Main
        if (enabledall && worldsall) {
            // Every mob in a listed world is muted, whatever its type or reason.
            entity.setSilent(true);
        } else if (enabledper && worldsper) {
            // Unlisted mobs get false, so this tier actively unmutes them rather than leaving the
            // flag alone.
            entity.setSilent(mobs);
        } else if (enabledr && worldsr) {
            entity.setSilent(reasonlist);
        }

    }
}
