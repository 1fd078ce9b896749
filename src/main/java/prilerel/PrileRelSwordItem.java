/*
 * Declares a SwordItem subclass that adds no behavior. It passes the tier and properties straight
 * to the vanilla sword constructor.
 */
package prilerel;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;

// 我们继承原版的剑，但拥有了自己独一无二的名字
public class PrileRelSwordItem extends SwordItem {

    // 构造函数 材质等级、属性
    public PrileRelSwordItem(Tier tier, Item.Properties properties) {
        super(tier, properties);
    }

}
