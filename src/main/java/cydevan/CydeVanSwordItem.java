/*
 * A sword that starts CydeVanTrialManager's trial when used on a beacon, on the server only; on
 * any other block it acts as a plain sword.
 */
package cydevan;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

// 皇天剑：对信标右键开启皇天试炼
public class CydeVanSwordItem extends SwordItem {

    public CydeVanSwordItem(Tier tier, Item.Properties properties) {
        super(tier, properties);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level level = context.getLevel();
        BlockPos pos = context.getClickedPos();
        if (!level.getBlockState(pos).is(Blocks.BEACON)) {
            // Clicks on anything but a beacon fall through to SwordItem, which gives PASS.
            return super.useOn(context);
        }
        // A context with no player starts nothing but still reports success.
        if (level instanceof ServerLevel serverLevel && context.getPlayer() instanceof ServerPlayer player) {
            CydeVanTrialManager.startTrial(player, serverLevel, pos);
        }
        // A beacon click gives CONSUME on the server and SUCCESS on the client.
        return InteractionResult.sidedSuccess(level.isClientSide());
    }
}
