/*
 * Drives the god sword's server-side effects through two static maps keyed by player UUID.
 * onPlayerTick watches players holding PRILEREL_GOD_SWORD and, on the first tick of a swing,
 * spawns a PrilerelSlashEntity if at least 10 game ticks have passed since that player's last
 * slash. grantAbsoluteInvincibility stores an expiry game time, which onLivingAttack checks before
 * cancelling incoming damage. Both handlers drop an entry once game time has passed it.
 */
package prilerel;

import com.ixsaren.ModItems;
import com.ixsaren.Ziyangsitems;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber(modid = Ziyangsitems.MODID)
public class PrilerelSwordEventHandler {

    // ==========================================
    // 无敌状态记录表：玩家 UUID -> 到期的游戏时间
    // ==========================================
    private static final ConcurrentHashMap<UUID, Long> INVINCIBILITY_MAP = new ConcurrentHashMap<>();

    // ==========================================
    // 处理剑气冷却 (Cooldown) 的专门记事本
    // ==========================================
    private static final ConcurrentHashMap<UUID, Long> SLASH_COOLDOWN_MAP = new ConcurrentHashMap<>();

    /**
     * 给玩家施加全局绝对无敌效果
     */
    public static void grantAbsoluteInvincibility(Player player, int durationSeconds) {
        // Seconds become ticks at 20 per second. Called at game time 1000 with 5 seconds, it
        // stores 1100, and damage is blocked through tick 1100 inclusive. A later call overwrites
        // the earlier expiry, even with a shorter one.
        long expireTime = player.level().getGameTime() + (durationSeconds * 20L);
        INVINCIBILITY_MAP.put(player.getUUID(), expireTime);
    }

    // ==========================================
    // 拦截伤害：无敌期间取消所有伤害
    // ==========================================
    @SubscribeEvent
    public static void onLivingAttack(LivingIncomingDamageEvent event) {
        // Only damage to players on the server side is checked.
        if (event.getEntity() instanceof Player player && !player.level().isClientSide) {
            Long expireTime = INVINCIBILITY_MAP.get(player.getUUID());

            if (expireTime != null) {
                if (player.level().getGameTime() <= expireTime) {
                    event.setCanceled(true);

                    // Passing a null player sends the sound to every nearby player, the protected
                    // one included.
                    player.level().playSound(null, player.blockPosition(), SoundEvents.ANVIL_PLACE, SoundSource.PLAYERS, 0.5f , 2.0f);
                } else {
                    INVINCIBILITY_MAP.remove(player.getUUID());
                }
            }
        }
    }

    // ==========================================
    // 监听主手挥砍动作，识别【后土神剑】
    // ==========================================
    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        Player player = event.getEntity();
        if (player.level().isClientSide) return; // 只在服务端计算

        // 清理过期的无敌记录
        Long expireTime = INVINCIBILITY_MAP.get(player.getUUID());
        // Expired entries are also cleaned here, so an entry is dropped even when the player takes
        // no damage after it ends.
        if (expireTime != null && player.level().getGameTime() > expireTime) {
            INVINCIBILITY_MAP.remove(player.getUUID());
        }

        // ==========================================
        // 挥砍回响判定
        // ==========================================
        Item mainHandItem = player.getMainHandItem().getItem();

        // 主手拿着后土神剑，且正在挥砍第一帧，就可以释放剑气！
        if (mainHandItem == ModItems.PRILEREL_GOD_SWORD.get() && player.swinging && player.swingTime == 1) {

            long currentTime = player.level().getGameTime();
            // A player with no entry defaults to 0, so the first slash is allowed once game time
            // reaches 10.
            long lastSlashTime = SLASH_COOLDOWN_MAP.getOrDefault(player.getUUID(), 0L);

            // 0.5秒(10 tick) 的冷却
            if (currentTime >= lastSlashTime + 10) {
                generateSwingingEcho(player);
                SLASH_COOLDOWN_MAP.put(player.getUUID(), currentTime);
            }
        }
    }

    /**
     * 释放后土剑气回响
     */
    private static void generateSwingingEcho(Player player) {
        Vec3 lookVec = player.getLookAngle();
        // Example: looking along +Z, (0,0,1) × (0,1,0) = (-1,0,0) for right, and right × look
        // gives (0,1,0) for up. The slash then aims along (-0.1, 0.1, 1) normalized, about
        // (-0.099, 0.099, 0.990).
        Vec3 rightVec = lookVec.cross(new Vec3(0,1,0)).normalize();
        Vec3 upVec = rightVec.cross(lookVec).normalize();

        // 沿视线向右上方各偏移 0.1
        Vec3 slashVector = lookVec.add(rightVec.scale(0.1)).add(upVec.scale(0.1)).normalize();

        PrilerelSlashEntity echo = new PrilerelSlashEntity(player.level(), player, slashVector, 1.0D);
        player.level().addFreshEntity(echo);

        player.level().playSound(null, player.blockPosition(), SoundEvents.PLAYER_ATTACK_SWEEP, SoundSource.PLAYERS, 1.0F, 1.5F);
    }
}
