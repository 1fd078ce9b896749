// Stand-in for Minecraft 1.21.1's DamageSources.
package net.minecraft.world.damagesource;

import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    public DamageSource playerAttack(Player player) { return new DamageSource(player); }
    public DamageSource mobAttack(LivingEntity mob) { return new DamageSource(mob); }
    public DamageSource magic() { return new DamageSource(null, DamageTypeTags.BYPASSES_ARMOR); }
    public DamageSource lightningBolt() { return new DamageSource(null, DamageTypeTags.IS_LIGHTNING); }
}
