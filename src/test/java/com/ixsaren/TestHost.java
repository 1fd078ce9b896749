/*
 * Helpers place players holding a given item, spawn mobs, list entities of a class anywhere within
 * 10,000 blocks, and advance the server tick by tick. Others kill a target by repeated attacks and
 * join the messages a player has received.
 */
package com.ixsaren;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

/** The mod loaded once per test JVM (the game bus is static) and a fresh world per test. */
final class TestHost {
    static {
        try {
            ModLoader.load(Ziyangsitems.class, Dist.CLIENT);
        } catch (Exception e) {
            // Wrapping the failure means later uses of TestHost in the same JVM fail with
            // NoClassDefFoundError.
            throw new ExceptionInInitializerError(e);
        }
    }

    final MinecraftServer server;
    final ServerLevel level;

    TestHost() { this(new HashMap<>()); }

    /**
     * Two hosts sharing one map act as the same world before and after a reload.
     */
    TestHost(Map<String, CompoundTag> savedData) {
        server = new MinecraftServer(savedData);
        level = server.overworld();
    }

    ServerPlayer player(Item held, double x, double y, double z) {
        ServerPlayer player = new ServerPlayer(server, level, "Steve");
        player.setPos(x, y, z);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(held));
        // The position and held item are set before the player joins the player list.
        server.getPlayerList().placeNewPlayer(player);
        return player;
    }

    <T extends LivingEntity> T mob(EntityType<T> type, double x, double y, double z) {
        T mob = type.create(level);
        mob.setPos(x, y, z);
        level.addFreshEntity(mob);
        return mob;
    }

    <T extends Entity> List<T> all(Class<T> type) {
        // The ±10,000 box covers every position the tests use.
        return level.getEntitiesOfClass(type, new AABB(-1e4, -1e4, -1e4, 1e4, 1e4, 1e4), e -> true);
    }

    void tick(int ticks) {
        for (int i = 0; i < ticks; i++) server.tickServer();
    }

    /**
     * Attacks until the target dies, so the killing blow is always a main-hand player attack.
     */
    static void kill(Player player, LivingEntity target) {
        while (target.isAlive()) player.attack(target);
    }

    static String told(Player player) {
        // Messages are joined with newlines, so tests check them with contains or endsWith.
        return player.messages.stream().map(Component::getString).collect(Collectors.joining("\n"));
    }
}
