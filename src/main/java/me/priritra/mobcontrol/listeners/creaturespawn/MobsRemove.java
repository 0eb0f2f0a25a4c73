/*
 * Sets on each creature spawn whether the new mob may be removed when far from players, driven by
 * three tiers under mob.remove-faraway. Here the switches are named enabled, and listed mobs or
 * reasons get true. Only the first tier, in the order all-mobs, per-mobs, per-reasons, whose
 * switch is on (true when missing) and whose world list holds the spawn world is applied.
 */
package me.priritra.mobcontrol.listeners.creaturespawn;

import me.priritra.mobcontrol.Main;

import org.bukkit.entity.LivingEntity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;

public class MobsRemove implements Listener {

    private final Main plugin;

    public MobsRemove(final Main plugin) {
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
        boolean enabledall = plugin.getConfig().getBoolean("mob.remove-faraway.all-mobs.enabled",true);
        boolean enabledper = plugin.getConfig().getBoolean("mob.remove-faraway.per-mobs.enabled",true);
        boolean enabledr = plugin.getConfig().getBoolean("mob.remove-faraway.per-reasons.enabled",true);

        // Worlds booleans
        boolean worldsall = plugin.getConfig().getStringList("mob.remove-faraway.all-mobs.worlds").contains(world);
        boolean worldsper = plugin.getConfig().getStringList("mob.remove-faraway.per-mobs.worlds").contains(world);
        boolean worldsr = plugin.getConfig().getStringList("mob.remove-faraway.per-reasons.worlds").contains(world);

        // Others
        boolean mobs = plugin.getConfig().getStringList("mob.remove-faraway.per-mobs.mobs").contains(entities);
        boolean reasonlist = plugin.getConfig().getStringList("mob.remove-faraway.per-reasons.reasons").contains(reasons);

        // Main
        if (enabledall && worldsall) {
            entity.setRemoveWhenFarAway(true);
        } else if (enabledper && worldsper) {
            // In a listed world a mob on the list gets true and every other mob gets false, which
            // keeps unlisted mobs from despawning by distance.
            entity.setRemoveWhenFarAway(mobs);
        } else if (enabledr && worldsr) {
            // Example: with reasons [NATURAL], a SPAWNER spawn in a listed world gets false, so
            // that mob stays when players leave.
            entity.setRemoveWhenFarAway(reasonlist);
        }

    }
}
