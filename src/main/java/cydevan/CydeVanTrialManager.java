/*
 * Runs a per-player trial around a beacon position, with all state kept in the static
 * ACTIVE_TRIALS map keyed by player UUID. startTrial creates the entry; after that, the server
 * tick handler plays effects and spawns a tagged hostile mob every three seconds, and the death
 * handler counts this player's kills of those mobs until twenty kills summon a boss Vindicator.
 * Entity tags built from "CydeVanMob_" or "CydeVanBoss_" plus the player UUID tie spawned entities
 * to their trial. The damage handler makes bosses immune to fire, explosion and lightning, and
 * reshapes boss hits on players. Killing your own boss ends the trial and upgrades a held
 * HUANG_TIAN_SWORD; dying, disconnecting, leaving the area, or the boss dying to anyone else fails
 * it.
 */
package cydevan;

import com.ixsaren.ModItems;
import com.ixsaren.Ziyangsitems;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.BossEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Vindicator;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

@EventBusSubscriber(modid = Ziyangsitems.MODID)
public class CydeVanTrialManager {

    /**
     * Holds at most one trial per player UUID. An entry leaves only when the tick loop fails it or
     * when its boss dies.
     */
    private static final Map<UUID, TrialInstance> ACTIVE_TRIALS = new HashMap<>();

    /**
     * Mutable per-trial state that the tick, damage and death handlers read and write directly
     * through public fields.
     */
    public static class TrialInstance {
        public ServerPlayer player;
        public ServerLevel level;
        public BlockPos beaconPos;
        /**
         * Shown only to this trial's player; it tracks mob kills up to 90% and is then renamed and
         * recoloured for the boss phase.
         */
        public ServerBossEvent bossBar;
        /**
         * Goes up only when this player kills a mob tagged for their own trial, and only before
         * the boss appears.
         */
        public int kills = 0;
        /**
         * A per-instance constant: the kill count that ends the mob phase and the divisor for the
         * bar's progress.
         */
        public final int TARGET_KILLS = 20;
        /**
         * Once true, the tick loop stops spawning mobs and the death handler stops counting them.
         */
        public boolean bossSpawned = false;
        /**
         * Incremented before any modulo check, so the first tick seen is 1 and a tick-0 event
         * never fires.
         */
        public int ticksActive = 0;
    }

    /**
     * 为玩家开启以指定信标位置为中心的试炼
     */
    public static void startTrial(ServerPlayer player, ServerLevel level, BlockPos beaconPos) {
        // Returning early keeps the existing trial, its bar and its counters unchanged.
        if (ACTIVE_TRIALS.containsKey(player.getUUID())) {
            return; // 玩家已经在试炼中，防止重复触发
        }

        TrialInstance trial = new TrialInstance();
        trial.player = player;
        trial.level = level;
        trial.beaconPos = beaconPos;

        // 创建 Boss 血条
        trial.bossBar = new ServerBossEvent(
                Component.literal("⚡ 皇天试炼 · 雷霆之劫 ⚡").withStyle(ChatFormatting.GOLD, ChatFormatting.BOLD),
                BossEvent.BossBarColor.YELLOW,
                BossEvent.BossBarOverlay.NOTCHED_20
        );
        // An empty bar at the start; mob kills fill it later.
        trial.bossBar.setProgress(0.0f);
        trial.bossBar.addPlayer(player);

        // Registered before the effects below, so the next server tick already processes this
        // trial.
        ACTIVE_TRIALS.put(player.getUUID(), trial);

        // 修改天气：启动雷暴，持续 12000 tick
        level.setWeatherParameters(0, 12000, true, true);

        // 天雷轰顶，提示试炼开始
        LightningBolt lightning = EntityType.LIGHTNING_BOLT.create(level);
        if (lightning != null) {
            // getCenter is the middle of the beacon block, so the bolt lands centred on it.
            lightning.moveTo(beaconPos.getCenter());
            lightning.setVisualOnly(true); // 视觉效果，不造成火灾/持续伤害
            level.addFreshEntity(lightning);
        }

        // Legacy § colour codes inside the literal set the colour, and withStyle adds bold to the
        // whole line.
        player.sendSystemMessage(Component.literal("§e【皇天试炼】已开启！天地色变，击碎天罚！").withStyle(ChatFormatting.BOLD));
    }

    /**
     * Runs once per server tick, after the tick's work. Each trial's schedule depends only on its
     * own ticksActive, so trials started at different times run out of phase.
     */
    @SubscribeEvent
    public static void onServerTick(ServerTickEvent.Post event) {
        // 安全遍历并处理所有试炼
        ACTIVE_TRIALS.values().removeIf(trial -> {
            // Returning true from this lambda drops the trial from the map during the same pass
            // over it.
            trial.ticksActive++;

            // 检查玩家是否断线、死亡或远离信标 48 格以上
            if (!trial.player.isAlive() || trial.player.hasDisconnected() || trial.player.distanceToSqr(trial.beaconPos.getCenter()) > 48.0D * 48.0D) {
                // Spawned mobs and the boss stay in the world. Only the bar is hidden and the
                // entry removed.
                trial.bossBar.removeAllPlayers();
                // A player who walked away or disconnected while alive gets this message; a dead
                // player gets none.
                if (trial.player.isAlive()) {
                    trial.player.sendSystemMessage(Component.literal("§c你退缩了... 皇天试炼失败！").withStyle(ChatFormatting.BOLD));
                }
                return true; // 移除该试炼
            }

            // --- 天罚表现：每 0.25 秒刷出范围电火花 ---
            if (trial.ticksActive % 5 == 0) {
                // The angles 0, 10, … 350 give 36 sparks on a radius-15 ring around the beacon
                // block's centre. They are drawn at the player's height, not the beacon's, so the
                // ring follows the player up and down.
                for (int i = 0; i < 360; i += 10) {
                    double rad = Math.toRadians(i);
                    double x = trial.beaconPos.getX() + 0.5 + 15 * Math.cos(rad);
                    double z = trial.beaconPos.getZ() + 0.5 + 15 * Math.sin(rad);
                    trial.level.sendParticles(ParticleTypes.ELECTRIC_SPARK, x, trial.player.getY() + 0.5, z, 1, 0, 0, 0, 0);
                }
            }
            
            // --- 天罚效果：每 3.5 秒在圈内随机位置劈下非伤害雷电 ---
            if (trial.ticksActive % 70 == 0) {
                // Radius and angle are each drawn uniformly. That puts strikes anywhere from the
                // centre out to 15 blocks, more densely near the middle than an even spread over
                // the area would.
                double r = trial.level.random.nextDouble() * 15.0D;
                double angle = trial.level.random.nextDouble() * Math.PI * 2.0D;
                double lx = trial.beaconPos.getX() + 0.5 + r * Math.cos(angle);
                double lz = trial.beaconPos.getZ() + 0.5 + r * Math.sin(angle);
                
                LightningBolt bgLightning = EntityType.LIGHTNING_BOLT.create(trial.level);
                if (bgLightning != null) {
                    // Only the Y of the found spot is used. The bolt keeps the exact random x and
                    // z.
                    BlockPos strikePos = findSafeSpawnPos(trial.level, lx, lz, trial.beaconPos.getY());
                    bgLightning.moveTo(lx, strikePos.getY(), lz);
                    bgLightning.setVisualOnly(true); // 仅视觉打击
                    trial.level.addFreshEntity(bgLightning);
                }
            }

            // --- 刷怪机制：每 3 秒刷一只 ---
            if (!trial.bossSpawned) {
                // Mobs appear at ticks 60, 120, … so the twentieth exists no earlier than tick
                // 1200. The boss therefore cannot be summoned before then.
                if (trial.ticksActive % 60 == 0) {
                    // 在半径 14 格的圆周上随机选择刷新点
                    double rad = Math.toRadians(trial.level.random.nextInt(360));
                    double x = trial.beaconPos.getX() + 0.5 + 14 * Math.cos(rad);
                    double z = trial.beaconPos.getZ() + 0.5 + 14 * Math.sin(rad);
                    BlockPos spawnPos = findSafeSpawnPos(trial.level, x, z, trial.beaconPos.getY());

                    // 随机刷出尸壳(Husk) 或 僵尸猪人(ZombifiedPiglin)
                    LivingEntity mob;
                    if (trial.level.random.nextBoolean()) {
                        mob = EntityType.HUSK.create(trial.level);
                    } else {
                        mob = EntityType.ZOMBIFIED_PIGLIN.create(trial.level);
                    }

                    if (mob != null) {
                        // The found position is a block corner, so adding 0.5 centres the mob in
                        // its block. Yaw and pitch start at 0.
                        mob.moveTo(spawnPos.getX() + 0.5, spawnPos.getY(), spawnPos.getZ() + 0.5, 0, 0);

                        // --- 写入极追 AI（超大索敌范围 64 格） ---
                        if (mob.getAttribute(Attributes.FOLLOW_RANGE) != null) {
                            mob.getAttribute(Attributes.FOLLOW_RANGE).setBaseValue(64.0);
                        }
                        
                        // 赋予无粒子的速度 II 与发光效果
                        mob.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, -1, 1, false, false));
                        mob.addEffect(new MobEffectInstance(MobEffects.GLOWING, -1, 0, false, false));

                        // 赋予随机武器
                        int weaponRand = trial.level.random.nextInt(3);
                        ItemStack weapon;
                        // nextInt(3) yields 0, 1 or 2. The default branch covers 2.
                        switch (weaponRand) {
                            case 0: weapon = new ItemStack(Items.IRON_SWORD); break;
                            case 1: weapon = new ItemStack(Items.GOLDEN_SWORD); break;
                            default: weapon = new ItemStack(Items.IRON_AXE); break;
                        }
                        mob.setItemSlot(EquipmentSlot.MAINHAND, weapon);
                        
                        // 强制点燃对玩家的敌视
                        if (mob instanceof Mob mobEntity) {
                            mobEntity.setTarget(trial.player);
                        }
                        if (mob instanceof NeutralMob neutralMob) {
                            neutralMob.setPersistentAngerTarget(trial.player.getUUID());
                            // The anger time is counted in ticks; 99999 ticks is about 83 minutes.
                            neutralMob.setRemainingPersistentAngerTime(99999);
                        }

                        mob.setCustomName(Component.literal("天雷前锋").withStyle(ChatFormatting.YELLOW));
                        // This tag is the only thing the death handler checks to credit a kill to
                        // this player's trial.
                        mob.getTags().add("CydeVanMob_" + trial.player.getUUID().toString());
                        
                        trial.level.addFreshEntity(mob);
                        
                        // 播放雷声提示
                        trial.level.playSound(null, spawnPos, SoundEvents.LIGHTNING_BOLT_THUNDER, SoundSource.HOSTILE, 0.5f, 2.0f);
                    }
                }
            }

            return false; // 继续试炼
        });
    }

    /**
     * 安全寻找生成位置（从信标上方 15 格起向下搜索 30 格，避免生成在空中或岩浆上）
     */
    private static BlockPos findSafeSpawnPos(ServerLevel level, double x, double z, int beaconY) {
        // The constructor floors the double x and z. The scan starts 15 above the beacon and, over
        // 30 steps, checks down to 14 below it.
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos(x, beaconY + 15, z);
        for (int i = 0; i < 30; i++) {
            // 寻找能站人的空气方块，且脚下不是空气或岩浆
            if (level.getBlockState(pos).isAir() && level.getBlockState(pos.above()).isAir() &&
                !level.getBlockState(pos.below()).isAir() &&
                !level.getBlockState(pos.below()).is(Blocks.LAVA)) {
                // The position is copied to an immutable one, because the mutable one is only a
                // loop cursor.
                return pos.immutable();
            }
            pos.move(0, -1, 0);
        }
        // If no open spot was found, the fallback is one block above the beacon's height, without
        // checking that the space is free.
        return BlockPos.containing(x, beaconY + 1, z);
    }

    /**
     * 监听并改写 LivingEntity 受到伤害事件
     */
    @SubscribeEvent
    public static void onLivingIncomingDamage(LivingIncomingDamageEvent event) {
        LivingEntity target = event.getEntity();
        DamageSource source = event.getSource();

        // --- 免疫机制 ---
        // Boss（雷霆督军）免疫火焰、爆炸、雷电伤害
        boolean targetIsBoss = target.getTags().stream().anyMatch(tag -> tag.startsWith("CydeVanBoss_"));
        if (targetIsBoss) {
            // A boss's hit on a player calls down a real, damaging bolt at that player's position
            // further below. This immunity keeps that bolt, and any fire or explosion, from
            // hurting a boss standing nearby.
            if (source.is(DamageTypeTags.IS_FIRE) || source.is(DamageTypeTags.IS_EXPLOSION) || source.is(DamageTypeTags.IS_LIGHTNING)) {
                event.setCanceled(true); // 免疫任何持续火焰、爆炸、雷电伤害
                return;
            }
        }

        // 玩家受伤时，判定攻击者
        if (source.getEntity() instanceof LivingEntity attacker) {
            // getEntity is the entity that caused the damage, so a hit from a boss-owned
            // projectile would also match.
            boolean attackerIsBoss = attacker.getTags().stream().anyMatch(tag -> tag.startsWith("CydeVanBoss_"));
            
            if (attackerIsBoss) {
                if (target instanceof Player player) {
                    // 额外造成最大生命值 10% 的魔法伤害
                    if (!source.is(DamageTypeTags.BYPASSES_ARMOR)) {
                        // 原始攻击伤害降为 1
                        event.setAmount(1.0f);
                        // 计算10%最大血量作为穿透伤害
                        float trueDamage = player.getMaxHealth() * 0.1f;
                        // The magic source has no causing entity, so the nested damage event skips
                        // this attacker branch and cannot recurse. For example, a player with 20
                        // max health takes 1 from the blow plus 2 magic damage.
                        player.hurt(player.damageSources().magic(), trueDamage);
                        // 无敌时间设为 10 tick
                        player.invulnerableTime = 10;
                        
                        // 在玩家位置劈下一道真实雷电
                        if (!player.level().isClientSide()) {
                            // Off the client, level() is a ServerLevel, which this cast depends
                            // on.
                            ServerLevel serverLevel = (ServerLevel) player.level();
                            LightningBolt strike = EntityType.LIGHTNING_BOLT.create(serverLevel);
                            if (strike != null) {
                                // Unlike the other bolts in this class, this one is not
                                // visual-only, so it can hurt the player and start fires.
                                strike.moveTo(player.position());
                                serverLevel.addFreshEntity(strike);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 监听生物死亡，统计击杀数，击杀 Boss 时结算试炼
     */
    @SubscribeEvent
    public static void onEntityDeath(LivingDeathEvent event) {
        // Trials exist only on the server, so client-side deaths are ignored.
        if (event.getEntity().level().isClientSide()) return;

        LivingEntity victim = event.getEntity();
        // A boss that dies by any other hand than its own player's ends that trial unrewarded.
        ACTIVE_TRIALS.values().removeIf(trial -> {
            // A trial is kept unless its own boss died to a cause other than its player; for
            // example, a boss killed by fall damage or by another player fails that trial.
            if (event.getSource().getEntity() == trial.player || !victim.getTags().contains("CydeVanBoss_" + trial.player.getUUID().toString())) return false;
            trial.bossBar.removeAllPlayers();
            trial.player.sendSystemMessage(Component.literal("§c你未用皇天剑完成最终的处决，未能获得天雷认可... 试炼白费了！").withStyle(ChatFormatting.BOLD));
            return true;
        });
        // Only kills caused by a ServerPlayer are credited. The lookup uses the killer's own UUID,
        // so kills of another player's mobs never count.
        if (event.getSource().getEntity() instanceof ServerPlayer player) {
            TrialInstance trial = ACTIVE_TRIALS.get(player.getUUID());
            if (trial != null) {
                // 如果是杀死了属于该玩家试炼的 Boss
                if (victim instanceof Vindicator && victim.getTags().contains("CydeVanBoss_" + player.getUUID().toString())) {
                    trial.bossBar.setProgress(1.0f);
                    trial.bossBar.removeAllPlayers();

                    // 检查玩家主手是否拿着 可开刃皇天剑 (HUANG_TIAN_SWORD)
                    ItemStack mainHandItem = player.getMainHandItem();
                    // Compares item identity only; any data on the sword does not matter for this
                    // check.
                    if (mainHandItem.getItem() == ModItems.HUANG_TIAN_SWORD.get()) {
                        // 保留原剑的组件数据，替换为皇天神剑
                        ItemStack godSword = new ItemStack(ModItems.HUANG_TIAN_GOD_SWORD.get());
                        // Copies the components the old stack changed from its defaults, such as
                        // enchantments, damage or a custom name, onto the new sword.
                        godSword.applyComponents(mainHandItem.getComponentsPatch());
                        player.setItemInHand(InteractionHand.MAIN_HAND, godSword);
                        
                        // 播放挑战完成音效并全服广播
                        player.level().playSound(null, player.blockPosition(), SoundEvents.UI_TOAST_CHALLENGE_COMPLETE, SoundSource.PLAYERS, 1.0f, 1.0f);
                        // The false flag sends the broadcast to chat rather than the action bar.
                        player.server.getPlayerList().broadcastSystemMessage(Component.literal("§e⚡ 天地变色！玩家 §6" + player.getName().getString() + " §e渡过雷霆之劫，【皇天神剑】降世！").withStyle(ChatFormatting.BOLD), false);
                    } else {
                        // 否则，提示！
                        player.sendSystemMessage(Component.literal("§c你未用皇天剑完成最终的处决，未能获得天雷认可... 试炼白费了！").withStyle(ChatFormatting.BOLD));
                    }
                    
                    ACTIVE_TRIALS.remove(player.getUUID()); // 试炼终结
                    // Returning here means a boss kill can never also be counted as a mob kill
                    // below.
                    return;
                }

                // 如果是杀死了场上的小怪
                if (!trial.bossSpawned && victim.getTags().contains("CydeVanMob_" + player.getUUID().toString())) {
                    trial.kills++;
                    // The cast comes before the division, avoiding integer division. For example,
                    // 10 kills give 0.5 and 19 give 0.95, which the cap holds at 0.9.
                    float progress = (float) trial.kills / trial.TARGET_KILLS;
                    trial.bossBar.setProgress(Math.min(progress, 0.9f)); // 最高只加到 90%，给 Boss 预留 10%

                    if (trial.kills >= trial.TARGET_KILLS) {
                        trial.bossSpawned = true;
                        // --- 召唤雷霆督军（Vindicator） ---
                        summonVindicatorBoss(trial);
                    }
                }
            }
        }
    }

    /**
     * Called once, from the death handler, when the kill target is reached. bossSpawned is already
     * true before this runs, so no more mobs spawn.
     */
    private static void summonVindicatorBoss(TrialInstance trial) {
        trial.bossBar.setName(Component.literal("☠ 雷霆督军 ☠").withStyle(ChatFormatting.DARK_RED, ChatFormatting.BOLD));
        trial.bossBar.setColor(BossEvent.BossBarColor.RED);
        
        // 天雷轰顶表示 Boss 降临
        LightningBolt lightning = EntityType.LIGHTNING_BOLT.create(trial.level);
        if (lightning != null) {
            lightning.moveTo(trial.beaconPos.getCenter());
            lightning.setVisualOnly(true);
            trial.level.addFreshEntity(lightning);
        }

        Vindicator boss = EntityType.VINDICATOR.create(trial.level);
        if (boss != null) {
            // Integer offsets of 3 on x and z. The found block position is centred with +0.5 on
            // the next line.
            BlockPos bossPos = findSafeSpawnPos(trial.level, trial.beaconPos.getX() + 3, trial.beaconPos.getZ() + 3, trial.beaconPos.getY());
            boss.moveTo(bossPos.getX() + 0.5, bossPos.getY(), bossPos.getZ() + 0.5, 0, 0);
            boss.setCustomName(Component.literal("雷霆督军").withStyle(ChatFormatting.DARK_RED, ChatFormatting.BOLD));
            boss.setCustomNameVisible(true);

            // 赋予巨大体型（Scale 属性设置为 1.8 倍）
            if (boss.getAttribute(Attributes.SCALE) != null) {
                boss.getAttribute(Attributes.SCALE).setBaseValue(1.8);
            }

            // 赋予 150 点血量
            if (boss.getAttribute(Attributes.MAX_HEALTH) != null) {
                // The base maximum is raised first because setHealth clamps to the current
                // maximum; otherwise the 150 would be cut down to the vindicator's default.
                boss.getAttribute(Attributes.MAX_HEALTH).setBaseValue(150.0);
                boss.setHealth(150.0f);
            }

            // 赋予超大索敌（128 格）
            if (boss.getAttribute(Attributes.FOLLOW_RANGE) != null) {
                boss.getAttribute(Attributes.FOLLOW_RANGE).setBaseValue(128.0);
            }

            // 赋予速度、急迫、抗性效果
            boss.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, -1, 2)); // Speed 3
            boss.addEffect(new MobEffectInstance(MobEffects.DIG_SPEED, -1, 3)); // Haste 4
            boss.addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, -1, 1)); // Resistance 2

            // 给 Boss 一把下界合金斧
            boss.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.NETHERITE_AXE));

            // This tag is what the damage handler's immunity check and the death handler's win
            // check look for.
            boss.getTags().add("CydeVanBoss_" + trial.player.getUUID().toString());
            // Makes the boss attack the player at once instead of waiting for its own target
            // search.
            boss.setTarget(trial.player);
            trial.level.addFreshEntity(boss);

            trial.player.sendSystemMessage(Component.literal("§4雷云震怒，魔化雷霆督军降临！").withStyle(ChatFormatting.BOLD));
            trial.player.sendSystemMessage(Component.literal("§e【神谕】唯有未开刃的【皇天剑】方能承载天雷，完成最终的处决！").withStyle(ChatFormatting.BOLD, ChatFormatting.ITALIC));
        }
    }
}
