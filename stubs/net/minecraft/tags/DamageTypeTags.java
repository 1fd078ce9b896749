// Stand-in for Minecraft 1.21.1's DamageTypeTags.
package net.minecraft.tags;

public class DamageTypeTags {
    public static final TagKey IS_FIRE = new TagKey("is_fire");
    public static final TagKey IS_EXPLOSION = new TagKey("is_explosion");
    public static final TagKey IS_LIGHTNING = new TagKey("is_lightning");
    public static final TagKey BYPASSES_ARMOR = new TagKey("bypasses_armor");
}
