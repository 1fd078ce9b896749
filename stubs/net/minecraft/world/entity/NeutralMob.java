// Stand-in for Minecraft 1.21.1's NeutralMob.
package net.minecraft.world.entity;

import java.util.UUID;

public interface NeutralMob {
    void setPersistentAngerTarget(UUID target);
    void setRemainingPersistentAngerTime(int time);
}
