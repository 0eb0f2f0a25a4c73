/*
 * Stops newly spawned mobs from moving, using three tiers under mob.movement: all-mobs, then
 * per-mobs, then per-reasons. Only the first tier whose switch is on and whose world list holds
 * the spawn world is applied. A missing switch counts as on; a missing world list is empty, so
 * that tier is skipped. The server version picks the means: a lasting slowness effect on 1.7/1.8,
 * setAI otherwise.
 */
package me.priritra.mobcontrol.listeners.creaturespawn;

import me.priritra.mobcontrol.Main;
import me.priritra.mobcontrol.utils.CheckVersion;

import org.bukkit.entity.LivingEntity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class MobsMove implements Listener {

    private final Main plugin;

    public MobsMove(final Main plugin) {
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
        boolean disabledall = plugin.getConfig().getBoolean("mob.movement.all-mobs.disabled",true);
        boolean disabledper = plugin.getConfig().getBoolean("mob.movement.per-mobs.disabled",true);
        boolean disabledr = plugin.getConfig().getBoolean("mob.movement.per-reasons.disabled",true);

        // Worlds booleans
        boolean worldsall = plugin.getConfig().getStringList("mob.movement.all-mobs.worlds").contains(world);
        boolean worldsper = plugin.getConfig().getStringList("mob.movement.per-mobs.worlds").contains(world);
        boolean worldsr = plugin.getConfig().getStringList("mob.movement.per-reasons.worlds").contains(world);

        // Others
        boolean mobs = plugin.getConfig().getStringList("mob.movement.per-mobs.mobs").contains(entities);
        // Both lookups run on every spawn, even when the tier that uses them is never reached.
        boolean reasonlist = plugin.getConfig().getStringList("mob.movement.per-reasons.reasons").contains(reasons);

        // Main
        if (disabledall && worldsall) {
            // On 1.7/1.8, which have no attribute API or setAI, movement is frozen by slowness VII,
            // which brings the speed to 0. Otherwise the AI is switched off.
            if (CheckVersion.isUsing1_7or1_8()) {
                // Integer.MAX_VALUE ticks is the largest duration an int holds, about 3.4 years at
                // 20 ticks per second, so the effect does not wear off.
                entity.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, Integer.MAX_VALUE, 6));
            } else {
                entity.setAI(false);
            }
        } else if (disabledper && worldsper) {
            if (CheckVersion.isUsing1_7or1_8()) {
                // On legacy servers an unlisted mob is left untouched, while on newer ones it gets
                // setAI(true), so the two paths differ for mobs not on the list.
                if (mobs) entity.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, Integer.MAX_VALUE, 6));
            } else {
                entity.setAI(!mobs);
            }
        } else if (disabledr && worldsr) {
            if (CheckVersion.isUsing1_7or1_8()) {
                // As in per-mobs, only a listed reason adds the effect on 1.7/1.8; a NATURAL spawn
                // with NATURAL missing from the list leaves the mob as spawned.
                if (reasonlist) entity.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, Integer.MAX_VALUE, 6));
            } else {
                entity.setAI(!reasonlist);
            }
        }

    }
}
