package org.bukkit.entity;

import org.bukkit.World;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;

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

    AttributeInstance getAttribute(Attribute attribute);
}
