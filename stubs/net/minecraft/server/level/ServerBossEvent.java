// Stand-in for Minecraft 1.21.1's ServerBossEvent (a boss bar is not sent to anyone here).
package net.minecraft.server.level;

import net.minecraft.network.chat.Component;
import net.minecraft.world.BossEvent;

public class ServerBossEvent extends BossEvent {
    public ServerBossEvent(Component name, BossBarColor color, BossBarOverlay overlay) { super(name, color, overlay); }

    public void addPlayer(ServerPlayer player) {}
    public void removeAllPlayers() {}
}
