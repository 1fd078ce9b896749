/*
 * Holds the single Hou Tu tool tier.
 */
package com.ixsaren;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.neoforged.neoforge.common.SimpleTier;

/**
 * A supplier defers the ingot lookup until a repair needs it, rather than doing it when the class
 * loads.
 */
public class ModTiers {
    // 后土材质：钻石级挖掘，1561 耐久，速度 8，伤害加成 3，附魔能力 10，用后土之晶修复
    public static final Tier HOU_TU = new SimpleTier(BlockTags.INCORRECT_FOR_DIAMOND_TOOL,
            1561, 8.0F, 3.0F, 10, () -> Ingredient.of(ModItems.HOU_TU_INGOT.get()));
}
