package org.bukkit.attribute;

/**
 * Stand-in for Bukkit's attribute value of one entity.
 */
public interface AttributeInstance {

    double getBaseValue();

    void setBaseValue(double value);
}
