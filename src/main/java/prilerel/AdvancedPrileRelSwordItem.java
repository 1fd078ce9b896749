/*
 * A SwordItem with no behavior of its own; the tested upgrades into and out of it act on it from
 * outside.
 */
package prilerel;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;

// 高级后土剑（半神）：50 杀后由后土剑蜕变而来
public class AdvancedPrileRelSwordItem extends SwordItem {

    public AdvancedPrileRelSwordItem(Tier tier, Item.Properties properties) {
        super(tier, properties);
    }

}
