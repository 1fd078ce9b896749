// Stand-in for Minecraft 1.21.1's Blocks.
package net.minecraft.world.level.block;

public class Blocks {
    public static final Block AIR = new Block();
    public static final Block STONE = new Block();
    public static final Block LAVA = new Block();
    public static final Block BEACON = new Block();
}
