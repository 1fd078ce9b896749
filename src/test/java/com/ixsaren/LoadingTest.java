/*
 * JUnit checks that loading the mod registers what the rest of the code relies on. That means
 * seven items with their IDs, rarities and attack bonuses, and two entity types in a fixed order.
 * It also means a creative tab listing every item in registration order, plus three extra models
 * and a renderer per entity type on the client. The last test renders one slash and reads back the
 * recorded draw calls to check the model order and orientation.
 */
package com.ixsaren;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import prilerel.PrilerelSlashEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.ModelBlockRenderer;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

class LoadingTest {
    final TestHost host = new TestHost();

    @Test
    void bindsTheSevenItemsWithTheirRaritiesAndAttackValues() {
        assertItem(ModItems.HOU_TU_INGOT, "hou_tu_ingot", Rarity.COMMON, 0);
        assertItem(ModItems.HOU_TU_SWORD, "hou_tu_sword", Rarity.COMMON, 6);
        assertItem(ModItems.ADVANCED_HOU_TU_SWORD, "advanced_hou_tu_sword", Rarity.COMMON, 0);
        assertItem(ModItems.HOU_TU_GOD_CORE, "hou_tu_god_core", Rarity.EPIC, 0);
        assertItem(ModItems.PRILEREL_GOD_SWORD, "prilerel_god_sword", Rarity.EPIC, 11);
        assertItem(ModItems.HUANG_TIAN_SWORD, "huang_tian_sword", Rarity.UNCOMMON, 5);
        assertItem(ModItems.HUANG_TIAN_GOD_SWORD, "huang_tian_god_sword", Rarity.EPIC, 10);
    }

    private static void assertItem(DeferredItem<?> item, String name, Rarity rarity, double attackBonus) {
        ItemStack stack = new ItemStack(item.get());
        assertEquals("ziyangsitems:" + name, item.getId().toString());
        assertEquals(rarity, stack.get(DataComponents.RARITY));
        // getOrDefault with EMPTY lets an item with no attribute modifiers count as a bonus of 0.
        assertEquals(attackBonus, stack.getOrDefault(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.EMPTY).attackDamage());
    }

    @Test
    void bindsBothEntityTypesAndFillsTheCreativeTabInOrder() {
        // The list is compared in order, so registration order matters.
        assertEquals(List.of("ziyangsitems:prilerel_slash", "ziyangsitems:huang_tian_projectile"),
                ModEntities.ENTITIES.getEntries().stream().map(type -> type.getId().toString()).toList());
        assertNotNull(ModEntities.PRILEREL_SLASH.get());
        assertNotNull(ModEntities.HUANG_TIAN_PROJECTILE.get());
        var tab = ModCreativeTabs.ZIYANG_TAB.get();
        assertEquals("itemGroup.ziyangsitems", tab.getDisplayName().getString());
        assertTrue(tab.getIconItem().is(ModItems.HOU_TU_INGOT.get()));
        // The expected tab contents are all registered items in registration order; the cast
        // narrows each holder's value to Item.
        List<Item> expected = ModItems.ITEMS.getEntries().stream().map(DeferredHolder::get).map(Item.class::cast).toList();
        assertEquals(expected, tab.getDisplayItems().stream().map(ItemStack::getItem).toList());
    }

    @Test
    void clientFindsTheStandaloneModelsAndHasARendererForEachEntityType() {
        ModelManager models = Minecraft.getInstance().getModelManager();
        // Exactly three extra models, matching the three in the renderer's MODELS.
        assertEquals(3, ModLoader.ADDITIONAL_MODELS.size());
        // Each extra model must resolve to something other than the missing model.
        ModLoader.ADDITIONAL_MODELS.forEach(model -> assertNotEquals(models.getMissingModel(), models.getModel(model)));
        assertTrue(ModLoader.RENDERERS.containsKey(ModEntities.PRILEREL_SLASH.get()));
        assertTrue(ModLoader.RENDERERS.containsKey(ModEntities.HUANG_TIAN_PROJECTILE.get()));
    }

    @Test
    @SuppressWarnings("unchecked")
    void slashRendererDrawsTheThreeModelsAlongTheFlight() {
        // The slash flies along (1, 1, 0), and its owner holds nothing.
        PrilerelSlashEntity slash = new PrilerelSlashEntity(host.level, host.player(Items.AIR, 0, 64, 0), new Vec3(1, 1, 0), 1.0);
        var renderer = (EntityRenderer<PrilerelSlashEntity>) ModLoader.RENDERERS.get(ModEntities.PRILEREL_SLASH.get())
                .create(new EntityRendererProvider.Context());
        ModelBlockRenderer drawer = Minecraft.getInstance().getBlockRenderer().getModelRenderer();
        // Clearing the log first leaves only this render's draw calls in it.
        drawer.drawn.clear();
        // Every requested buffer is null; the checks read only the recorded calls.
        renderer.render(slash, 0.0F, 0.0F, new PoseStack(), type -> null, 0);

        assertEquals(List.of("item/prilerel_sword_base", "item/prilerel_sword_white", "item/prilerel_sword_black"),
                drawer.drawn.stream().map(d -> d.model().location().getPath()).toList());
        for (ModelBlockRenderer.Drawn drawn : drawer.drawn) {
            // transformDirection ignores translation, so only the rotations decide where model +Y
            // ends up, and it must be (1, 1, 0) normalized within 1e-4.
            Vector3f up = drawn.pose().transformDirection(new Vector3f(0, 1, 0));
            assertTrue(up.distance(new Vector3f(1, 1, 0).normalize()) < 1e-4, "model +Y points along the flight, was " + up);
        }
    }
}
