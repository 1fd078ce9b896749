/*
 * Declares the two entity types the mod spawns, both in the MISC category, through a deferred
 * register that Ziyangsitems attaches to the mod bus. Callers reach the types only through the
 * suppliers. ZiyangsitemsClient calls get() on both suppliers to register their renderers.
 */
package com.ixsaren;

import prilerel.PrilerelSlashEntity;

import cydevan.CydeVanProjectileEntity;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Entity types are created lazily. PrilerelSlashEntity's convenience constructor reads PRILEREL_SLASH,
 * so it can only run after ENTITIES has been registered.
 */
public class ModEntities {
    /**
     * Entries are namespaced by MODID, so the ids become ziyangsitems:prilerel_slash and
     * ziyangsitems:huang_tian_projectile.
     */
    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(Registries.ENTITY_TYPE, Ziyangsitems.MODID);

    // 注册横向挥砍剑气实体
    public static final Supplier<EntityType<PrilerelSlashEntity>> PRILEREL_SLASH = ENTITIES.register("prilerel_slash",
            () -> EntityType.Builder.<PrilerelSlashEntity>of(PrilerelSlashEntity::new, MobCategory.MISC)
                    .sized(1.5f, 1.5f) // 实体的物理碰撞体积
                    .clientTrackingRange(4) // 客户端追踪范围
                    .updateInterval(10) // 同步数据包的更新间隔(tick)
                    .build("prilerel_slash"));

    /**
     * The hitbox is a third of the slash's (0.5 against 1.5 blocks), and position updates are sent
     * half as often: every 20 ticks instead of 10.
     */
    public static final Supplier<EntityType<CydeVanProjectileEntity>> HUANG_TIAN_PROJECTILE =
            ENTITIES.register("huang_tian_projectile",
                    () -> EntityType.Builder.<CydeVanProjectileEntity>of(CydeVanProjectileEntity::new, MobCategory.MISC)
                            .sized(0.5f,0.5f) // 设置碰撞箱
                            .clientTrackingRange(4)
                            .updateInterval(20)
                            .build("huang_tian_projectile"));
}
