package org.bukkit.entity;

import org.bukkit.World;
import org.bukkit.potion.PotionEffect;

/**
 * Stand-in for Bukkit's living entity, with the members of its super-interfaces that the plugin
 * calls.
 */
public interface LivingEntity {

    EntityType getType();

    World getWorld();

    void setAI(boolean ai);

    void setSilent(boolean flag);

    void setCollidable(boolean collidable);

    void setPersistent(boolean persistent);

    void setRemoveWhenFarAway(boolean remove);

    boolean addPotionEffect(PotionEffect effect);
}
