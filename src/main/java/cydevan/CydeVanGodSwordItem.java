/*
 * A sword whose use, on the server only, spawns a CydeVanProjectileEntity at speed 1.5 along the
 * player's look direction and plays a high-pitched thunder sound.
 */
package cydevan;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.level.Level;

// 皇天神剑：右键沿视线射出皇天剑气
public class CydeVanGodSwordItem extends SwordItem {

    public CydeVanGodSwordItem(Tier tier, Item.Properties properties) {
        super(tier, properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        if (!level.isClientSide) {
            level.addFreshEntity(new CydeVanProjectileEntity(level, player, player.getLookAngle(), 1.5D));
            // A null player excludes no one, so everyone nearby hears it, the user included.
            level.playSound(null, player.blockPosition(), SoundEvents.LIGHTNING_BOLT_THUNDER, SoundSource.PLAYERS, 0.5F, 2.0F);
        }
        // The server side gets CONSUME and the client SUCCESS; the stack itself is returned
        // unchanged.
        return InteractionResultHolder.sidedSuccess(player.getItemInHand(hand), level.isClientSide());
    }
}
