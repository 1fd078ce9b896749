// Stand-in for Minecraft 1.21.1's TagKey: a tag name (the registry it belongs to is left out).
package net.minecraft.tags;

public record TagKey(String name) {}
