// Stand-in for Minecraft 1.21.1's LightningBolt: unless visual-only, it hurts living things within 3 blocks once, then goes.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class LightningBolt extends Entity {
    private boolean visualOnly;

    public LightningBolt(EntityType<? extends LightningBolt> type, Level level) { super(type, level); }

    public void setVisualOnly(boolean visualOnly) { this.visualOnly = visualOnly; }

    @Override
    public void tick() {
        if (!visualOnly && !level().isClientSide) {
            for (LivingEntity target : level().getEntitiesOfClass(LivingEntity.class, getBoundingBox().inflate(3.0), e -> true)) {
                target.hurt(damageSources().lightningBolt(), 5.0F);
            }
        }
        discard();
    }
}
