/*
 * A sword whose use, on the server only, gives its holder five seconds of absolute invincibility
 * through PrilerelSwordEventHandler.
 */
package prilerel;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.level.Level;

// 后土神剑：右键获得 5 秒绝对无敌，挥砍释放剑气（见 PrilerelSwordEventHandler）
public class PrileRelGodSwordItem extends SwordItem {

    public PrileRelGodSwordItem(Tier tier, Item.Properties properties) {
        super(tier, properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        if (!level.isClientSide) {
            // Five seconds is 100 ticks: the tests see a hit refused 100 ticks after use and a hit
            // landing at 101.
            PrilerelSwordEventHandler.grantAbsoluteInvincibility(player, 5);
        }
        // Gives CONSUME on the server and does not use up the stack.
        return InteractionResultHolder.sidedSuccess(player.getItemInHand(hand), level.isClientSide());
    }
}
