/*
 * Runs a server-side ritual on dropped items during each entity's pre-tick. When an item entity
 * holding ADVANCED_HOU_TU_SWORD meets the height and age conditions, the handler strikes lightning
 * at it and swaps its stack for HUANG_TIAN_SWORD. It also makes the entity invulnerable and plays
 * a sound and a particle burst.
 */
package com.ixsaren;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

// EventBusSubscriber: 告诉 NeoForge 的引导加载程序，这个类里（通常是静态的）方法是用来监听 游戏内事件（Game Bus） 的。自动在构造初期就把它们“钩住”
@EventBusSubscriber(modid = Ziyangsitems.MODID)
public class SwordRitualEvent {

    // 每个实体每个 tick 都会触发这个事件
    // 只在实体加入世界时触发一次的事件不够用，
    // 只有 EntityTickEvent 才会在掉落物存在于世界的每一个 tick 里都被调用
    @SubscribeEvent
    public static void onItemTick(EntityTickEvent.Pre event) {
        // 只在服务端处理
        if (event.getEntity().level() instanceof ServerLevel level) {

            if (event.getEntity() instanceof ItemEntity itemEntity) {
                ItemStack stack = itemEntity.getItem();

                // 仪式判定：掉落的是【高级后土剑】，且Y坐标大于200，且在世界中存在超过2秒
                if (stack.is(ModItems.ADVANCED_HOU_TU_SWORD.get()) && itemEntity.getY() > 200 && itemEntity.getAge() > 40) {

                    // create may return null; the lightning is then skipped, but the conversion
                    // below still happens.
                    LightningBolt lightning = EntityType.LIGHTNING_BOLT.create(level);
                    if (lightning != null) {
                        lightning.moveTo(itemEntity.position());
                        level.addFreshEntity(lightning);
                    }

                    // Swapping the stack ends the ritual. On later ticks the stack no longer
                    // matches ADVANCED_HOU_TU_SWORD, so lightning, sound and particles fire once
                    // per drop.
                    itemEntity.setItem(new ItemStack(ModItems.HUANG_TIAN_SWORD.get()));

                    itemEntity.setInvulnerable(true);// 授予物品无敌，免疫岩浆、爆炸和虚空！！

                    level.playSound(null, itemEntity.blockPosition(), SoundEvents.END_PORTAL_SPAWN, SoundSource.MASTER, 1.0F, 1.0F);
                    level.sendParticles(ParticleTypes.END_ROD,
                            itemEntity.getX(), itemEntity.getY() + 0.5, itemEntity.getZ(),
                            50, 0.5, 0.5, 0.5, 0.1); // 粒子扩散
                }
            }
        }
    }
}
