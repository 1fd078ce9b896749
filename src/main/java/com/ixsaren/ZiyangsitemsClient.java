/*
 * Client-only mod-bus listeners that prepare rendering for the mod's content: a setup log line,
 * three extra item models loaded next to the normal ones, and a renderer for each entity type in
 * ModEntities. Renderer registration calls get() on the entity suppliers, so it depends on the
 * entity registry having been filled before this event fires.
 */
package com.ixsaren;

import com.mojang.logging.LogUtils;

import prilerel.PrilerelSlashRenderer;

import net.minecraft.client.renderer.entity.NoopRenderer;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.ModelEvent;

import org.slf4j.Logger;

// 只在客户端运行的 Mod 生命周期事件
@EventBusSubscriber(modid = Ziyangsitems.MODID, bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ZiyangsitemsClient {
    private static final Logger LOGGER = LogUtils.getLogger();

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // 确保这行在 FMLClientSetupEvent 中执行
        LOGGER.info("HELLO FROM CLIENT SETUP");
    }

    // 注册额外的独立模型：那几个隐藏的底层材质文件
    @SubscribeEvent
    public static void onRegisterModels(ModelEvent.RegisterAdditional event) {
        // Each model is registered under the ziyangsitems namespace with the standalone variant.
        // It is then loaded even though no item points to it, and it can be fetched later with an
        // identical ModelResourceLocation.
        event.register(new ModelResourceLocation(ResourceLocation.fromNamespaceAndPath(Ziyangsitems.MODID, "item/prilerel_sword_base"), "standalone"));
        event.register(new ModelResourceLocation(ResourceLocation.fromNamespaceAndPath(Ziyangsitems.MODID, "item/prilerel_sword_white"), "standalone"));
        event.register(new ModelResourceLocation(ResourceLocation.fromNamespaceAndPath(Ziyangsitems.MODID, "item/prilerel_sword_black"), "standalone"));
    }

    // 客户端专属：注册实体渲染器
    @SubscribeEvent
    public static void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // 告诉游戏，只要遇到 PRILEREL_SLASH 实体，就用 PrilerelSlashRenderer 去画！
        event.registerEntityRenderer(ModEntities.PRILEREL_SLASH.get(), PrilerelSlashRenderer::new);
        // 皇天剑气只靠粒子显形，不画模型
        event.registerEntityRenderer(ModEntities.HUANG_TIAN_PROJECTILE.get(), NoopRenderer::new);
    }
}
