/*
 * Registers one creative-mode tab through a deferred register, which Ziyangsitems attaches to the
 * mod bus, so the tab is built only when that registry fires. The title is a translation key, and
 * both the icon and the contents read ModItems suppliers lazily inside lambdas. Those items
 * therefore resolve when the tab is shown, not when this class loads.
 */
package com.ixsaren;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModCreativeTabs {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, Ziyangsitems.MODID);

    public static final Supplier<CreativeModeTab> ZIYANG_TAB = CREATIVE_MODE_TABS.register("ziyang_tab", () -> CreativeModeTab.builder()
            .title(Component.translatable("itemGroup.ziyangsitems"))
            .icon(() -> new ItemStack(ModItems.HOU_TU_INGOT.get()))
            .displayItems((parameters, output) -> {
                // Items are listed in the tab in the order they are accepted here.
                output.accept(ModItems.HOU_TU_INGOT.get());
                output.accept(ModItems.HOU_TU_SWORD.get());
                output.accept(ModItems.ADVANCED_HOU_TU_SWORD.get());
                output.accept(ModItems.HOU_TU_GOD_CORE.get());
                output.accept(ModItems.PRILEREL_GOD_SWORD.get());
                output.accept(ModItems.HUANG_TIAN_SWORD.get());
                output.accept(ModItems.HUANG_TIAN_GOD_SWORD.get());
            })
            .build());
}
