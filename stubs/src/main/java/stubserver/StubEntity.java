package stubserver;

import org.bukkit.World;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Stand-in for a living entity of the server: it keeps what the plugin sets, starting with AI on,
 * not silent, collidable, persistent, not removed when far away and a movement speed of 0.25.
 */
public class StubEntity implements LivingEntity {

    private final EntityType type;
    private final String world;
    private boolean ai = true;
    private boolean silent;
    private boolean collidable = true;
    private boolean persistent = true;
    private boolean removeWhenFarAway;
    private double movementSpeed = 0.25;

    public StubEntity(EntityType type, String world) {
        this.type = type;
        this.world = world;
    }

    @Override
    public EntityType getType() {
        return type;
    }

    /**
     * The world the entity is in: a stand-in world that has only its name.
     */
    @Override
    public World getWorld() {
        return () -> world;
    }

    @Override
    public void setAI(boolean ai) {
        this.ai = ai;
    }

    @Override
    public void setSilent(boolean flag) {
        this.silent = flag;
    }

    @Override
    public void setCollidable(boolean collidable) {
        this.collidable = collidable;
    }

    @Override
    public void setPersistent(boolean persistent) {
        this.persistent = persistent;
    }

    @Override
    public void setRemoveWhenFarAway(boolean remove) {
        this.removeWhenFarAway = remove;
    }

    /**
     * Slowness lowers the movement speed by 15% a level, as on the server, down to 0.
     */
    @Override
    public boolean addPotionEffect(PotionEffect effect) {
        if (effect.getType() == PotionEffectType.SLOW) {
            movementSpeed = Math.max(0, movementSpeed * (1 - 0.15 * (effect.getAmplifier() + 1)));
        }
        // Always returns true and ignores any other effect type. Bukkit returns whether the effect
        // was added.
        return true;
    }

    public double getMovementSpeed() {
        return movementSpeed;
    }

    public boolean hasAI() {
        return ai;
    }

    public boolean isSilent() {
        return silent;
    }

    public boolean isCollidable() {
        return collidable;
    }

    public boolean isPersistent() {
        return persistent;
    }

    public boolean getRemoveWhenFarAway() {
        return removeWhenFarAway;
    }

    @Override
    public String toString() {
        return "ai=" + ai + ", movement speed=" + movementSpeed + ", silent=" + silent + ", collidable=" + collidable
                + ", persistent=" + persistent + ", removeWhenFarAway=" + removeWhenFarAway;
    }
}
