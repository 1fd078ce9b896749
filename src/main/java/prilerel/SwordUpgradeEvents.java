/*
 * Counts server-side deaths whose damage source entity is a player holding HOU_TU_SWORD in the
 * main hand, and stores the total in the stack's CUSTOM_DATA under PrileRelKills. Each kill raises
 * the count by one. Below 50 the handler writes the count back and shows progress on the action
 * bar. At 50 it replaces the sword with an ADVANCED_HOU_TU_SWORD that carries over the old stack's
 * component changes, except the custom data.
 */
package prilerel;

import com.ixsaren.ModItems;
import com.ixsaren.Ziyangsitems;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;

@EventBusSubscriber(modid = Ziyangsitems.MODID)// “注册全局事件”: 死亡结算
// 通过 LivingDeathEvent 监听生物死亡，
// 统计玩家用后土剑的击杀数，把进度写入数据组件。
public class SwordUpgradeEvents {

    // 监听原版生物死亡事件
    @SubscribeEvent
    public static void onEntityKill(LivingDeathEvent event) {

        // 只在服务端处理
        if (event.getEntity().level().isClientSide()) {
            return;
        }

        // 判定凶手是玩家
        if (event.getSource().getEntity() instanceof Player player) {

            // 掏出玩家当前手中拿着的东西
            ItemStack mainHandItem = player.getMainHandItem();

            // 判定这把武器是不是正宗的【后土剑】
            if (mainHandItem.getItem() == ModItems.HOU_TU_SWORD.get()) {

                // --- 以下是 NBT 数据读写 ---

                // 读取这把剑原本的数据（如果没有数据，默认就是 0 杀数）
                CustomData customData = mainHandItem.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
                CompoundTag tag = customData.copyTag(); // 拷贝一份可修改的 CompoundTag

                // getInt returns 0 for a missing key, so a fresh sword's first kill stores 1. The
                // 50th kill triggers the upgrade instead of storing 50.
                int killCount = tag.getInt("PrileRelKills");
                killCount++; // 击杀数累加 1

                // 检查是否达到了升级的条件 (50 杀！)
                if (killCount >= 50) {

                    // 1. 创建目标新物品堆栈【高级后土剑】
                    ItemStack advancedSword = new ItemStack(ModItems.ADVANCED_HOU_TU_SWORD.get());

                    // 把旧剑上所有的组件（附魔、耐久等）复制过去
                    advancedSword.applyComponents(mainHandItem.getComponentsPatch());

                    // 擦除击杀计数这个专属标记
                    advancedSword.remove(DataComponents.CUSTOM_DATA);// 注意：武器耐久等原版属性不在custom_data里，不受影响。

                    // 将手里的旧剑直接替换成高级剑
                    player.setItemInHand(InteractionHand.MAIN_HAND, advancedSword);

                    // 触发升级仪式感
                    player.level().playSound(null, player.blockPosition(), SoundEvents.PLAYER_LEVELUP, SoundSource.PLAYERS, 1.0F, 1.0F);
                    player.sendSystemMessage(Component.literal("§6✨ 你的后土剑吸收了足够的生灵之气，蜕变为【后土剑（半神）】！"));

                } else {

                    // 未满 50 杀：更新进度
                    // 组件数据不可直接修改。必须 copyTag() > 修改 > set 回去
                    tag.putInt("PrileRelKills", killCount);
                    // The new CUSTOM_DATA replaces the old component whole. Other keys survive
                    // only because they were copied into the tag along with the count.
                    mainHandItem.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));

                    // 在动作栏显示进度
                    player.displayClientMessage(Component.literal("§e后土剑解封进度: " + killCount + " / 50"), true);
                }
            }
        }
    }
}
