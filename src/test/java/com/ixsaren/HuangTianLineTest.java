/*
 * JUnit tests for the Huang Tian trial and its rewards. The helpers place a beacon at BEACON and
 * give a player the Huang Tian sword three blocks away. They also make husks that carry the
 * challenger's CydeVanMob_ tag, as if the trial had sent them, and kill twenty of them to reach
 * the boss tagged CydeVanBoss_ plus the UUID. The tests cover starting, failing and ending a
 * trial, which kills count, the boss's stats and damage rules, the reward, and the god sword's
 * bolt.
 */
package com.ixsaren;

import static com.ixsaren.TestHost.kill;
import static com.ixsaren.TestHost.told;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import cydevan.CydeVanProjectileEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Husk;
import net.minecraft.world.entity.monster.Vindicator;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class HuangTianLineTest {
    static final BlockPos BEACON = new BlockPos(0, 64, 0);
    final TestHost host = new TestHost();

    ServerPlayer challenger() {
        // Calling this again only resets the same beacon, so several challengers can share it.
        host.level.setBlockAndUpdate(BEACON, Blocks.BEACON.defaultBlockState());
        return host.player(ModItems.HUANG_TIAN_SWORD.get(), 0, 65, 3);
    }

    InteractionResult useOn(ServerPlayer player, BlockPos pos) {
        return player.getMainHandItem().useOn(new UseOnContext(player, InteractionHand.MAIN_HAND, pos));
    }

    Husk trialMob(ServerPlayer player) {
        Husk mob = host.mob(EntityType.HUSK, 0, 65, 5);
        // A kill counts only if the mob carries this exact tag: the prefix plus the challenger's
        // UUID.
        mob.getTags().add("CydeVanMob_" + player.getUUID());
        return mob;
    }

    Vindicator summonBoss(ServerPlayer player) {
        for (int i = 0; i < 20; i++) kill(player, trialMob(player));
        // orElseThrow fails the test if the twentieth kill summoned no boss.
        return host.all(Vindicator.class).stream().filter(v -> v.getTags().contains("CydeVanBoss_" + player.getUUID())).findFirst().orElseThrow();
    }

    @Test
    void swordOnABeaconStartsOneTrialThatSendsTaggedArmedMobs() {
        ServerPlayer player = challenger();
        // Clicking the block under the beacon is an ordinary sword use: PASS and no storm.
        assertEquals(InteractionResult.PASS, useOn(player, BEACON.below()));
        assertFalse(host.level.isThundering());
        assertEquals(InteractionResult.CONSUME, useOn(player, BEACON));
        // A repeat start on the same beacon still leaves only one message.
        useOn(player, BEACON);
        assertTrue(host.level.isThundering());
        assertEquals(1, player.messages.size(), "a second start changes nothing");

        host.tick(60);
        List<Mob> mobs = host.all(Mob.class);
        assertEquals(1, mobs.size());
        Mob mob = mobs.get(0);
        assertTrue(mob.getTags().contains("CydeVanMob_" + player.getUUID()));
        assertSame(player, mob.getTarget());
        assertNotNull(mob.getCustomName());
        assertNotNull(mob.getEffect(MobEffects.GLOWING));
        assertFalse(mob.getMainHandItem().isEmpty());
        // The horizontal distance from the beacon's centre (0.5, 0.5) must be 14, give or take 1
        // block.
        assertEquals(14.0, Math.hypot(mob.getX() - 0.5, mob.getZ() - 0.5), 1.0);
    }

    @Test
    void trialFailsWithAMessageOnLeavingOrDisconnectingAndSilentlyOnDeath() {
        ServerPlayer leaver = challenger(), quitter = challenger(), victim = challenger();
        for (ServerPlayer player : List.of(leaver, quitter, victim)) useOn(player, BEACON);
        // x 49 is far enough from the beacon to count as leaving; disconnecting also fails the
        // trial, while dying fails it without the failure message.
        leaver.setPos(49, 65, 0);
        quitter.disconnect();
        victim.hurt(host.level.damageSources().magic(), 100.0F);
        host.tick(60);
        assertTrue(told(leaver).contains("失败"));
        assertTrue(told(quitter).contains("失败"));
        assertFalse(told(victim).contains("失败"));
        assertTrue(host.all(Mob.class).isEmpty(), "no trial is left to send mobs");
    }

    @Test
    void onlyTheChallengersKillsOfTrialMobsCountAndTheTwentiethSummonsTheBoss() {
        ServerPlayer player = challenger();
        useOn(player, BEACON);
        kill(player, host.mob(EntityType.HUSK, 0, 65, 5));
        // Neither the untagged husk nor the trial mob killed by another player counts: had either
        // counted, the next 19 kills would have reached 20 and brought the boss one kill early.
        kill(host.player(Items.IRON_SWORD, 0, 65, -3), trialMob(player));
        for (int i = 0; i < 19; i++) kill(player, trialMob(player));
        assertTrue(host.all(Vindicator.class).isEmpty());

        kill(player, trialMob(player));
        Vindicator boss = host.all(Vindicator.class).get(0);
        assertTrue(boss.getTags().contains("CydeVanBoss_" + player.getUUID()));
        // Boss stats: scale 1.8, follow range 128, 150 health, a netherite axe, and the challenger
        // as its target.
        assertEquals(1.8, boss.getAttribute(Attributes.SCALE).getValue());
        assertEquals(128.0, boss.getAttribute(Attributes.FOLLOW_RANGE).getValue());
        assertEquals(150.0F, boss.getHealth());
        assertTrue(boss.getMainHandItem().is(Items.NETHERITE_AXE));
        assertSame(player, boss.getTarget());
    }

    @Test
    void bossIgnoresLightningAndItsHitIsCutToOnePlusATenthAsMagicAndABolt() {
        ServerPlayer player = challenger();
        useOn(player, BEACON);
        Vindicator boss = summonBoss(player);
        assertFalse(boss.hurt(host.level.damageSources().lightningBolt(), 5.0F));

        player.setPos(2, 65, 3);
        player.hurt(host.level.damageSources().mobAttack(boss), 10.0F);
        // The 10-point boss hit costs 3 health at once (20 to 17); the bolt a tick later costs 5
        // more (17 to 12).
        assertEquals(17.0F, player.getHealth());
        host.tick(1);
        assertEquals(12.0F, player.getHealth(), "the bolt strikes the player");
        assertEquals(150.0F, boss.getHealth(), "and spares the boss beside");
    }

    @Test
    void killingOwnBossWithTheSwordGivesTheGodSwordAndAnyOtherItemFails() {
        ServerPlayer hero = challenger(), other = challenger();
        useOn(hero, BEACON);
        useOn(other, BEACON);
        hero.getMainHandItem().set(DataComponents.RARITY, Rarity.RARE);
        Vindicator heroBoss = summonBoss(hero), otherBoss = summonBoss(other);
        // The other challenger switches to an iron sword, so its boss kill shows that the killing
        // weapon must be the Huang Tian sword.
        other.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.IRON_SWORD));
        kill(hero, heroBoss);
        kill(other, otherBoss);

        assertTrue(hero.getMainHandItem().is(ModItems.HUANG_TIAN_GOD_SWORD.get()));
        // The reward keeps the RARE marker, so other components carry over.
        assertEquals(Rarity.RARE, hero.getMainHandItem().get(DataComponents.RARITY));
        assertTrue(told(other).contains("降世"), "the whole server is told");
        assertTrue(told(other).contains("白费"));
        hero.setPos(60, 65, 0);
        other.setPos(60, 65, 0);
        // Both players move far away and a tick passes; no failure message means both trials had
        // already ended.
        host.tick(1);
        assertFalse(told(hero).contains("失败") || told(other).contains("失败"), "both trials ended");
    }

    @Test
    void godSwordFiresAProjectileThatStrikesTheFirstMobAndSparesItsOwner() {
        ServerPlayer player = host.player(ModItems.HUANG_TIAN_GOD_SWORD.get(), 0, 64, 0);
        Husk ahead = host.mob(EntityType.HUSK, 0, 64, 6);
        // Default facing (yaw 0, pitch 0) looks along +Z, straight at the husk six blocks ahead.
        // At 1.5 a tick, five ticks are plenty, and one 10-point hit halves the husk's health.
        player.getMainHandItem().use(host.level, player, InteractionHand.MAIN_HAND);
        host.tick(5);
        assertEquals(10.0F, ahead.getHealth());
        assertTrue(host.all(CydeVanProjectileEntity.class).isEmpty());

        Husk below = host.mob(EntityType.HUSK, 0, 60, 0);
        // A slow bolt aimed down starts inside its owner's box, but the owner is skipped. At 0.1 a
        // tick it reaches the husk at y 60 within 40 ticks and hits it once.
        host.level.addFreshEntity(new CydeVanProjectileEntity(host.level, player, new Vec3(0, -1, 0), 0.1));
        host.tick(40);
        assertEquals(20.0F, player.getHealth());
        assertEquals(10.0F, below.getHealth());
    }
}
