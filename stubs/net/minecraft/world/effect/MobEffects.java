// Stand-in for Minecraft 1.21.1's MobEffects.
package net.minecraft.world.effect;

/**
 * Plain effects; Minecraft's are holders.
 */
public class MobEffects {
    public static final MobEffect MOVEMENT_SPEED = new MobEffect();
    public static final MobEffect DIG_SPEED = new MobEffect();
    public static final MobEffect DAMAGE_RESISTANCE = new MobEffect();
    public static final MobEffect GLOWING = new MobEffect();
}
