/*
 * Registers the mod's seven items through a DeferredRegister.Items keyed by MODID, with each field
 * a DeferredItem handle that resolves after registration. Sword entries take a factory that
 * receives the Properties built from the third argument, so the tier, attribute modifiers and
 * rarity set there reach the item constructor. Other classes compare held or dropped stacks
 * against these handles: SwordUpgradeEvents turns HOU_TU_SWORD into ADVANCED_HOU_TU_SWORD,
 * SwordRitualEvent turns a dropped ADVANCED_HOU_TU_SWORD into HUANG_TIAN_SWORD, and
 * PrilerelSwordEventHandler reacts to PRILEREL_GOD_SWORD.
 */
package com.ixsaren;

import prilerel.AdvancedPrileRelSwordItem;
import prilerel.PrileRelGodCoreItem;
import prilerel.PrileRelGodSwordItem;
import prilerel.PrileRelSwordItem;

import cydevan.CydeVanGodSwordItem;
import cydevan.CydeVanSwordItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * The numbers passed to SwordItem.createAttributes are added on top of the tier's damage bonus and
 * the base attack speed of 4.0. For example, HUANG_TIAN_SWORD on diamond (bonus 3) with +2 hits
 * for 1 + 2 + 3 = 6, and its -1.5 gives 2.5 attacks per second. HUANG_TIAN_GOD_SWORD on netherite
 * (bonus 4) with +6 hits for 11 at 2.8 per second. The three entries without an attributes call
 * set no modifiers here.
 */
public class ModItems {
    // 获取我们的专属物品注册表引擎
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(Ziyangsitems.MODID);

    // 注册我们的【后土之晶】(基础原料)
    public static final DeferredItem<Item> HOU_TU_INGOT =
            ITEMS.registerSimpleItem("hou_tu_ingot", new Item.Properties());

    // 注册我们的【后土剑】(真正的武器)
    public static final DeferredItem<PrileRelSwordItem> HOU_TU_SWORD =
            ITEMS.registerItem(
                    "hou_tu_sword",
                    // 核心：把注册表动态分配的 Properties (props) 喂给我们的 ModTiers.HOU_TU 和 PrileRelSwordItem
                    props -> new PrileRelSwordItem(ModTiers.HOU_TU, props),
                    // 基础属性：攻击加成 3，攻速 -2.4
                    new Item.Properties().attributes(SwordItem.createAttributes(ModTiers.HOU_TU, 3, -2.4F))
            );

    // 注册【高级后土剑】
    public static final DeferredItem<AdvancedPrileRelSwordItem> ADVANCED_HOU_TU_SWORD =
            ITEMS.registerItem(
                    "advanced_hou_tu_sword",
                    props -> new AdvancedPrileRelSwordItem(Tiers.DIAMOND, props),
                    new Item.Properties()
            );

    // 注册【后土神核】
    public static final DeferredItem<PrileRelGodCoreItem> HOU_TU_GOD_CORE =
            ITEMS.registerItem(
                    "hou_tu_god_core",
                    PrileRelGodCoreItem::new,
                    new Item.Properties().rarity(Rarity.EPIC) // 顶级史诗品质！显示专属颜色
            );

    // 注册 【后土神剑】
    public static final DeferredItem<PrileRelGodSwordItem> PRILEREL_GOD_SWORD =
            ITEMS.registerItem(
                    "prilerel_god_sword",
                    props -> new PrileRelGodSwordItem(ModTiers.HOU_TU, props),
                    // 属性：攻击加成 8，攻速 -2.0
                    new Item.Properties()
                            .rarity(Rarity.EPIC)
                            .attributes(SwordItem.createAttributes(ModTiers.HOU_TU, 8, -2.0F))
            );

    // 注册【皇天剑】
    public static final DeferredItem<CydeVanSwordItem> HUANG_TIAN_SWORD =
            ITEMS.registerItem(
                    "huang_tian_sword",
                    props -> new CydeVanSwordItem(Tiers.DIAMOND, props),
                    new Item.Properties()
                            .attributes(SwordItem.createAttributes(Tiers.DIAMOND, 2, -1.5F))
                            .rarity(Rarity.UNCOMMON)
            );

    // 注册【皇天神剑】
    public static final DeferredItem<CydeVanGodSwordItem> HUANG_TIAN_GOD_SWORD =
            ITEMS.registerItem(
                    "huang_tian_god_sword",
                    props -> new CydeVanGodSwordItem(Tiers.NETHERITE, props),
                    new Item.Properties()
                            .attributes(SwordItem.createAttributes(Tiers.NETHERITE, 6, -1.2F))
                            .rarity(Rarity.EPIC) // 史诗级专属色
            );
}
