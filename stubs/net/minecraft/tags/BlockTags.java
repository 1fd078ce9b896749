// Stand-in for Minecraft 1.21.1's BlockTags.
package net.minecraft.tags;

public class BlockTags {
    public static final TagKey INCORRECT_FOR_DIAMOND_TOOL = new TagKey("incorrect_for_diamond_tool");
}
