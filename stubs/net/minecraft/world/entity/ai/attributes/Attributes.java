// Stand-in for Minecraft 1.21.1's Attributes.
package net.minecraft.world.entity.ai.attributes;

public class Attributes {
    /**
     * Unbounded here; Minecraft clamps to 1–1024.
     */
    public static final Attribute MAX_HEALTH = new Attribute(20.0);
    public static final Attribute FOLLOW_RANGE = new Attribute(32.0);
    public static final Attribute SCALE = new Attribute(1.0);
}
