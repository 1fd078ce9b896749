// Stand-in for Minecraft 1.21.1's Items.
package net.minecraft.world.item;

public class Items {
    public static final Item AIR = new Item(new Item.Properties());
    /**
     * Plain items here, lacking Minecraft's weapon damage.
     */
    public static final Item IRON_SWORD = new Item(new Item.Properties());
    public static final Item GOLDEN_SWORD = new Item(new Item.Properties());
    public static final Item IRON_AXE = new Item(new Item.Properties());
    public static final Item NETHERITE_AXE = new Item(new Item.Properties());
}
