// Stand-in for Minecraft 1.21.1's ParticleTypes.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final ParticleOptions END_ROD = new ParticleOptions();
    public static final ParticleOptions SWEEP_ATTACK = new ParticleOptions();
    public static final ParticleOptions ELECTRIC_SPARK = new ParticleOptions();
}
