// Stand-in for Minecraft 1.21.1's ZombifiedPiglin (mob AI, anger included, is not simulated here).
package net.minecraft.world.entity.monster;

import java.util.UUID;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.level.Level;

public class ZombifiedPiglin extends Mob implements NeutralMob {
    public ZombifiedPiglin(EntityType<? extends ZombifiedPiglin> type, Level level) { super(type, level); }

    @Override
    public void setPersistentAngerTarget(UUID target) {}

    @Override
    public void setRemainingPersistentAngerTime(int time) {}
}
