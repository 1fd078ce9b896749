// Stand-in for Minecraft 1.21.1's DataComponentPatch: changes over an item's default components (null marks a removal).
package net.minecraft.core.component;

import java.util.Map;

public record DataComponentPatch(Map<DataComponentType<?>, Object> changes) {}
