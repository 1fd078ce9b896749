/*
 * Turns the held core into the god sword on the server and sets a flag in the world's
 * PrilerelWorldData. Once that flag is set, every later core in that world is refused with a
 * message. The flag lives in saved world data, not on the player or the stack, so it holds across
 * reloads, as the god core test checks.
 */
package prilerel;

import com.ixsaren.ModItems;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

// 后土神核：右键锻造后土神剑，每个世界只能锻造一次（记录在 PrilerelWorldData）
public class PrileRelGodCoreItem extends Item {

    public PrileRelGodCoreItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        if (level instanceof ServerLevel serverLevel) {
            PrilerelWorldData data = PrilerelWorldData.get(serverLevel);
            if (data.isSwordForged()) {
                player.sendSystemMessage(Component.literal("§c后土神剑已在此世间铸成，神核再无回应..."));
                // A refused use returns FAIL and leaves the core in the hand.
                return InteractionResultHolder.fail(player.getItemInHand(hand));
            }

            // 神核化为神剑
            player.setItemInHand(hand, new ItemStack(ModItems.PRILEREL_GOD_SWORD.get()));
            data.setSwordForged(true);

            level.playSound(null, player.blockPosition(), SoundEvents.END_PORTAL_SPAWN, SoundSource.PLAYERS, 1.0F, 1.0F);
            player.sendSystemMessage(Component.literal("§6✨ 后土神核迸发神光，【后土神剑】铸成！"));
        }
        // After forging, getItemInHand already holds the new sword, so that is the stack returned.
        return InteractionResultHolder.sidedSuccess(player.getItemInHand(hand), level.isClientSide());
    }
}
