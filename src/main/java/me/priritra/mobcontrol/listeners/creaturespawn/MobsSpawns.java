/*
 * Blocks creature spawns by cancelling the spawn event, using three tiers under mob.spawning:
 * all-mobs, per-mobs and per-reasons. The first tier whose disabled switch is on (true when
 * missing) and whose world list holds the spawn world decides, and later tiers are not consulted.
 * A world named in no list is left alone, so this listener does not touch spawning there.
 */
package me.priritra.mobcontrol.listeners.creaturespawn;

import me.priritra.mobcontrol.Main;

import org.bukkit.entity.LivingEntity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;

public class MobsSpawns implements Listener {

    private final Main plugin;

    public MobsSpawns(final Main plugin) {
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
        // Lists must hold upper-case enum names such as CREEPER or SPAWNER, since contains
        // compares exactly.
        final String reasons = reason.toString().toUpperCase();

        // Config booleans
        boolean disabledall = plugin.getConfig().getBoolean("mob.spawning.all-mobs.disabled",true);
        boolean disabledper = plugin.getConfig().getBoolean("mob.spawning.per-mobs.disabled",true);
        boolean disabledr = plugin.getConfig().getBoolean("mob.spawning.per-reasons.disabled",true);

        // Worlds booleans
        boolean worldsall = plugin.getConfig().getStringList("mob.spawning.all-mobs.worlds").contains(world);
        boolean worldsper = plugin.getConfig().getStringList("mob.spawning.per-mobs.worlds").contains(world);
        boolean worldsr = plugin.getConfig().getStringList("mob.spawning.per-reasons.worlds").contains(world);

        // Others
        boolean mobs = plugin.getConfig().getStringList("mob.spawning.per-mobs.mobs").contains(entities);
        boolean reasonlist = plugin.getConfig().getStringList("mob.spawning.per-reasons.reasons").contains(reasons);

        // Main
        if (disabledall && worldsall) {
            event.setCancelled(true);
        } else if (disabledper && worldsper) {
            // An unlisted mob is written false rather than skipped, so with per-mobs [CREEPER] in
            // a listed world a ZOMBIE spawn is explicitly allowed, undoing an earlier cancel of
            // the same event.
            event.setCancelled(mobs);
        } else if (disabledr && worldsr) {
            event.setCancelled(reasonlist);
        }

    }
}
