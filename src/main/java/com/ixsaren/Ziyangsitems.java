package com.ixsaren;

import com.mojang.logging.LogUtils;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

import org.slf4j.Logger;

// 标记：这是一个 Mod，它的 ID 叫 ziyangsitems
@Mod(Ziyangsitems.MODID)
public class Ziyangsitems {

    // mod_id
    public static final String MODID = "ziyangsitems";

    // 日志导入
    private static final Logger LOGGER = LogUtils.getLogger();

    // 构造函数：NeoForge 会自动执行这里的代码来启动你的 Mod
    public Ziyangsitems(IEventBus modEventBus) {
        LOGGER.info("{} 模组正在加载...", MODID);

        // 把我们的 Item 工厂，安全地挂载到游戏的设置事件上
        ModItems.ITEMS.register(modEventBus);
        // Every DeferredRegister has to be attached here, before the registry events fire. A
        // register left off the bus leaves its suppliers unresolved.
        ModCreativeTabs.CREATIVE_MODE_TABS.register(modEventBus);

        // 注册实体注册表
        ModEntities.ENTITIES.register(modEventBus);
    }
}
