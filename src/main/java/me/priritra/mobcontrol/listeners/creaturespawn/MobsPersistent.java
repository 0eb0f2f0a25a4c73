/*
 * Sets on each creature spawn whether the new mob is persistent, from three config tiers under
 * mob.persistence. The first tier, in the order all-mobs, per-mobs, per-reasons, whose switch is
 * on and whose world list holds the spawn world decides, and the later tiers are ignored. A
 * missing switch counts as on. A world named in no list leaves the value untouched.
 */
package me.priritra.mobcontrol.listeners.creaturespawn;

import me.priritra.mobcontrol.Main;

import org.bukkit.entity.LivingEntity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;

public class MobsPersistent implements Listener {

    private final Main plugin;

    public MobsPersistent(final Main plugin) {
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
        boolean disabledall = plugin.getConfig().getBoolean("mob.persistence.all-mobs.disabled",true);
        boolean disabledper = plugin.getConfig().getBoolean("mob.persistence.per-mobs.disabled",true);
        boolean disabledr = plugin.getConfig().getBoolean("mob.persistence.per-reasons.disabled",true);

        // Worlds booleans
        boolean worldsall = plugin.getConfig().getStringList("mob.persistence.all-mobs.worlds").contains(world);
        boolean worldsper = plugin.getConfig().getStringList("mob.persistence.per-mobs.worlds").contains(world);
        boolean worldsr = plugin.getConfig().getStringList("mob.persistence.per-reasons.worlds").contains(world);

        // Others
        boolean mobs = plugin.getConfig().getStringList("mob.persistence.per-mobs.mobs").contains(entities);
        boolean reasonlist = plugin.getConfig().getStringList("mob.persistence.per-reasons.reasons").contains(reasons);

        // Main
        if (disabledall && worldsall) {
            // All-mobs forces false for every mob in a listed world, with no regard to type or
            // reason.
            entity.setPersistent(false);
        } else if (disabledper && worldsper) {
            entity.setPersistent(!mobs);
        } else if (disabledr && worldsr) {
            // Per-reasons writes both ways: a mob spawned for a listed reason such as SPAWNER
            // becomes non-persistent, and any other reason makes it persistent.
            entity.setPersistent(!reasonlist);
        }

    }
}
