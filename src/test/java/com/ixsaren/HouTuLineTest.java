/*
 * JUnit tests that drive the Hou Tu item line in a TestHost world. They cover the kill counter and
 * the upgrade on the fiftieth kill, the advanced sword turning into the Huang Tian sword high up,
 * the god sword's swing slash and invincibility, and the one-per-world god core. A field
 * initializer gives each test a fresh world; each test ticks the server a set number of times,
 * then checks stacks, components, entities and chat.
 */
package com.ixsaren;

import static com.ixsaren.TestHost.kill;
import static com.ixsaren.TestHost.told;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.Map;

import prilerel.PrilerelSlashEntity;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Husk;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;

import org.junit.jupiter.api.Test;

class HouTuLineTest {
    final TestHost host = new TestHost();

    @Test
    void fiftiethKillUpgradesTheSwordKeepingItsOtherComponents() {
        ServerPlayer player = host.player(ModItems.HOU_TU_SWORD.get(), 0, 64, 0);
        // RARE marks the stack, so the test can show that the upgrade keeps components other than
        // the kill counter.
        player.getMainHandItem().set(DataComponents.RARITY, Rarity.RARE);
        for (int i = 0; i < 49; i++) kill(player, host.mob(EntityType.HUSK, 1, 64, 0));
        // The count lives in CUSTOM_DATA under PrileRelKills, and each kill reports progress as n
        // / 50.
        assertEquals(49, player.getMainHandItem().get(DataComponents.CUSTOM_DATA).copyTag().getInt("PrileRelKills"));
        assertTrue(told(player).endsWith("49 / 50"));

        kill(player, host.mob(EntityType.HUSK, 1, 64, 0));
        ItemStack upgraded = player.getMainHandItem();
        assertTrue(upgraded.is(ModItems.ADVANCED_HOU_TU_SWORD.get()));
        assertEquals(Rarity.RARE, upgraded.get(DataComponents.RARITY));
        // The upgraded sword drops the counter together with the custom data.
        assertNull(upgraded.get(DataComponents.CUSTOM_DATA));
    }

    @Test
    void killsCountOnlyWithTheSwordInTheMainHand() {
        ServerPlayer player = host.player(Items.IRON_SWORD, 0, 64, 0);
        // Only the off hand holds the Hou Tu sword, so the kill leaves that stack without data and
        // sends no message.
        player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(ModItems.HOU_TU_SWORD.get()));
        kill(player, host.mob(EntityType.HUSK, 1, 64, 0));
        assertNull(player.getItemInHand(InteractionHand.OFF_HAND).get(DataComponents.CUSTOM_DATA));
        assertTrue(player.messages.isEmpty());
    }

    @Test
    void advancedSwordHighInTheSkyForOverFortyTicksBecomesTheHuangTianSword() {
        ItemEntity high = new ItemEntity(host.level, 0, 201, 0, new ItemStack(ModItems.ADVANCED_HOU_TU_SWORD.get()));
        // At y 201 and y 199 the two stacks sit on either side of the height rule; only the higher
        // one changes.
        ItemEntity low = new ItemEntity(host.level, 9, 199, 0, new ItemStack(ModItems.ADVANCED_HOU_TU_SWORD.get()));
        host.level.addFreshEntity(high);
        host.level.addFreshEntity(low);
        host.tick(41);
        assertTrue(high.getItem().is(ModItems.ADVANCED_HOU_TU_SWORD.get()), "age 40 is not yet over 40");

        host.tick(1);
        assertTrue(high.getItem().is(ModItems.HUANG_TIAN_SWORD.get()));
        // The new sword is made invulnerable, and a single lightning bolt marks the one
        // conversion.
        assertTrue(high.isInvulnerable());
        assertEquals(1, host.all(LightningBolt.class).size());
        assertTrue(low.getItem().is(ModItems.ADVANCED_HOU_TU_SWORD.get()));
    }

    @Test
    void swingingTheGodSwordFiresOneSlashThatHitsEachTargetOnceAndSparesItsOwner() {
        ServerPlayer player = host.player(ModItems.PRILEREL_GOD_SWORD.get(), 0, 64, 0);
        Husk target = host.mob(EntityType.HUSK, 0, 64, 5);
        // Timeline: the first swing comes at tick 10 and the second 6 ticks later, inside the
        // 10-tick cooldown; 20 ticks after the first swing the slash is gone.
        host.tick(10);
        player.swing(InteractionHand.MAIN_HAND);
        host.tick(2);
        assertEquals(1, host.all(PrilerelSlashEntity.class).size());

        host.tick(4);
        player.swing(InteractionHand.MAIN_HAND);
        host.tick(2);
        assertEquals(1, host.all(PrilerelSlashEntity.class).size(), "second swing is within the 10-tick cooldown");

        host.tick(12);
        assertEquals(0, host.all(PrilerelSlashEntity.class).size(), "the slash is gone after 15 ticks");
        // The husk drops from 20 to 12, which is one 8-point hit and not one hit per tick of
        // contact.
        assertEquals(12.0F, target.getHealth());
        assertEquals(20.0F, player.getHealth());
    }

    @Test
    void usingTheGodSwordCancelsEveryHitForFiveSeconds() {
        ServerPlayer player = host.player(ModItems.PRILEREL_GOD_SWORD.get(), 0, 64, 0);
        Husk attacker = host.mob(EntityType.HUSK, 1, 64, 0);
        assertEquals(InteractionResult.CONSUME, player.getMainHandItem().use(host.level, player, InteractionHand.MAIN_HAND).getResult());
        assertFalse(player.hurt(host.level.damageSources().mobAttack(attacker), 4.0F));
        host.tick(100);
        // Magic damage is refused as well; 101 ticks after use a 4-point hit lands, taking the
        // player from 20 to 16.
        assertFalse(player.hurt(host.level.damageSources().magic(), 4.0F));

        host.tick(1);
        assertTrue(player.hurt(host.level.damageSources().mobAttack(attacker), 4.0F));
        assertEquals(16.0F, player.getHealth());
    }

    @Test
    void theGodCoreForgesTheGodSwordOncePerWorldEvenAfterReload() {
        Map<String, CompoundTag> savedData = new HashMap<>();
        TestHost world = new TestHost(savedData);
        ServerPlayer player = world.player(ModItems.HOU_TU_GOD_CORE.get(), 0, 64, 0);
        player.getMainHandItem().use(world.level, player, InteractionHand.MAIN_HAND);
        assertTrue(player.getMainHandItem().is(ModItems.PRILEREL_GOD_SWORD.get()));
        // Saving writes into the shared map, and a second TestHost built on that map acts as the
        // reloaded world.
        world.level.getDataStorage().save();

        TestHost reloaded = new TestHost(savedData);
        ServerPlayer second = reloaded.player(ModItems.HOU_TU_GOD_CORE.get(), 0, 64, 0);
        assertEquals(InteractionResult.FAIL, second.getMainHandItem().use(reloaded.level, second, InteractionHand.MAIN_HAND).getResult());
        assertTrue(second.getMainHandItem().is(ModItems.HOU_TU_GOD_CORE.get()));
        // The refused use leaves the core in hand and sends a message.
        assertFalse(second.messages.isEmpty());
    }
}
