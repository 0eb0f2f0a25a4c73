package org.bukkit.potion;

/**
 * Stand-in for Bukkit's potion effect: a type, a duration in ticks and an amplifier (level - 1).
 */
public class PotionEffect {

    private final PotionEffectType type;
    private final int amplifier;

    /**
     * Unlike Bukkit's, this stub does not keep the duration.
     */
    public PotionEffect(PotionEffectType type, int duration, int amplifier) {
        this.type = type;
        this.amplifier = amplifier;
    }

    public PotionEffectType getType() {
        return type;
    }

    public int getAmplifier() {
        return amplifier;
    }
}
