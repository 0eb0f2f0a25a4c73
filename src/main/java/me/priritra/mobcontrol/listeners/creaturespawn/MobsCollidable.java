/*
 * Decides on each creature spawn whether the new mob collides with other entities, from three
 * config tiers under mob.collidable. The tiers are tried in the order all-mobs, per-mobs,
 * per-reasons, and only the first whose switch is on and whose world list holds the spawn world
 * takes effect. A missing switch counts as on, while a missing world list is empty, so a tier acts
 * only in worlds named in it.
 */
package me.priritra.mobcontrol.listeners.creaturespawn;

import me.priritra.mobcontrol.Main;

import org.bukkit.entity.LivingEntity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;

public class MobsCollidable implements Listener {

    private final Main plugin;

    public MobsCollidable(final Main plugin) {
        this.plugin = plugin;
        // Registration happens here, so every new instance adds its own handler; Main creates one.
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }

    @EventHandler
    public void onCreatureSpawn(CreatureSpawnEvent event) {
        LivingEntity entity = event.getEntity();
        CreatureSpawnEvent.SpawnReason reason = event.getSpawnReason();

        // Strings
        final String entities = entity.getType().toString().toUpperCase();
        final String world = entity.getWorld().getName();
        // Lists are matched exactly, so entries must be upper-case enum names such as ZOMBIE or
        // SPAWNER, and world names must match their case.
        final String reasons = reason.toString().toUpperCase();

        // Config booleans
        boolean disabledall = plugin.getConfig().getBoolean("mob.collidable.all-mobs.disabled",true);
        boolean disabledper = plugin.getConfig().getBoolean("mob.collidable.per-mobs.disabled",true);
        boolean disabledr = plugin.getConfig().getBoolean("mob.collidable.per-reasons.disabled",true);

        // Worlds booleans
        boolean worldsall = plugin.getConfig().getStringList("mob.collidable.all-mobs.worlds").contains(world);
        boolean worldsper = plugin.getConfig().getStringList("mob.collidable.per-mobs.worlds").contains(world);
        boolean worldsr = plugin.getConfig().getStringList("mob.collidable.per-reasons.worlds").contains(world);

        // Others
        boolean mobs = plugin.getConfig().getStringList("mob.collidable.per-mobs.mobs").contains(entities);
        boolean reasonlist = plugin.getConfig().getStringList("mob.collidable.per-reasons.reasons").contains(reasons);

        // Main
        if (disabledall && worldsall) {
            entity.setCollidable(false);
        } else if (disabledper && worldsper) {
            // Per-mobs writes the value both ways: in a listed world a ZOMBIE on the list gets
            // false, any other mob gets true, and per-reasons is never checked even if the reason
            // is listed.
            entity.setCollidable(!mobs);
        } else if (disabledr && worldsr) {
            entity.setCollidable(!reasonlist);
        }

    }
}
