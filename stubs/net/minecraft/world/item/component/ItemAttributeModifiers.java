// Stand-in for Minecraft 1.21.1's ItemAttributeModifiers: the attack damage and speed a weapon adds (the real one is a list of modifiers).
package net.minecraft.world.item.component;

public record ItemAttributeModifiers(double attackDamage, double attackSpeed) {
    public static final ItemAttributeModifiers EMPTY = new ItemAttributeModifiers(0.0, 0.0);
}
