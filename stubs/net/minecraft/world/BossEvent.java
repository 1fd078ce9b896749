// Stand-in for Minecraft 1.21.1's BossEvent (a boss bar is not drawn here).
package net.minecraft.world;

import net.minecraft.network.chat.Component;

public abstract class BossEvent {
    protected BossEvent(Component name, BossBarColor color, BossBarOverlay overlay) {}

    public void setName(Component name) {}
    public void setColor(BossBarColor color) {}
    public void setProgress(float progress) {}

    public enum BossBarColor { RED, YELLOW }

    public enum BossBarOverlay { NOTCHED_20 }
}
