// Stand-in for Minecraft 1.21.1's Tiers.
package net.minecraft.world.item;

public enum Tiers implements Tier {
    DIAMOND(3.0F), NETHERITE(4.0F);

    private final float attackDamageBonus;

    Tiers(float attackDamageBonus) { this.attackDamageBonus = attackDamageBonus; }

    @Override
    public float getAttackDamageBonus() { return attackDamageBonus; }
}
