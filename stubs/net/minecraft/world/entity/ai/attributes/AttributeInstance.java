// Stand-in for Minecraft 1.21.1's AttributeInstance.
package net.minecraft.world.entity.ai.attributes;

public class AttributeInstance {
    private double baseValue;

    public AttributeInstance(Attribute attribute) { this.baseValue = attribute.defaultValue(); }

    public void setBaseValue(double baseValue) { this.baseValue = baseValue; }
    /**
     * Returns the bare base value, with no modifiers or clamping, unlike Minecraft.
     */
    public double getValue() { return baseValue; }
}
