/*
 * Implements the flying sword-slash entity that PrilerelSwordEventHandler fires. The second
 * constructor places it ahead of the owner's chest and sets its velocity, orientation and synced
 * echo flag. While the flag is set, tick moves it on both sides, damages nearby living entities on
 * the server through checkHit, aims yaw and pitch along its motion, and emits sweep particles on
 * the client. It discards itself once tickCount passes MAX_TICKS. The owner is kept as a UUID and
 * looked up in the server level on each call.
 */
package prilerel;

import com.ixsaren.ModEntities;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public class PrilerelSlashEntity extends Entity {

    // ==========================================
    // 核心数据同步区 (SynchedEntityData)
    // ==========================================

    // 1. 判定变量：告诉 NeoForge 底层，这是一个用来同步布尔值(是/否)的数据！同步“这道剑气是不是回响中的挥砍能量波”
    private static final EntityDataAccessor<Boolean> IS_SWINGING_ECHO = SynchedEntityData.defineId(PrilerelSlashEntity.class, EntityDataSerializers.BOOLEAN);


    // ==========================================
    // 物理与生命周期区
    // ==========================================
    // 为了防止剑气变成无限制的杀手，我们必须设定一个生命上限。
    private static final int MAX_TICKS = 15; // 15 个 Tick就自爆

    // 追踪发射者，防止剑气调头反杀自己
    private UUID ownerUUID; // 发射者的 UUID，用于持久化存储

    // 用于存储剑气的 3D 朝向
    private Quaternionf customRotation;

    // 去重打击库：记录打过的目标，每个目标只命中一次
    private final Set<UUID> hitTargets = new HashSet<>();


    // 构造函数 1 供实体类型注册与网络生成使用
    public PrilerelSlashEntity(EntityType<? extends PrilerelSlashEntity> entityType, Level level) {
        super(entityType, level);
        this.noPhysics = true; //无碰撞，穿过方块
    }

    // 构造函数 2
    public PrilerelSlashEntity(Level level, LivingEntity owner, Vec3 direction, double speed) {
        this(ModEntities.PRILEREL_SLASH.get(), level);

        this.setOwner(owner); // 1 记录发射者

        // 2. 位置计算（在玩家胸腔前方 1.0 格）
        Vec3 spawnPos = owner.position().add(0, owner.getBbHeight() * 0.6, 0)
                .add(direction.normalize().scale(1.0));//就是一个普通向量对象（纯粹的数学空间坐标），并不是实体
        // Example: a player 1.8 blocks tall facing +Z spawns the slash 1.08 blocks above the feet
        // and 1.0 block ahead along Z.
        this.setPos(spawnPos);

        // 标记这是一个挥砍回响
        this.setSwingingEcho(true);

        // 3. 旋转角度对齐
        Vector3f dirVec = new Vector3f((float)direction.x, (float)direction.y, (float)direction.z).normalize();
        // This is the rotation that carries the +Y axis onto the flight direction. tick only
        // checks whether a custom rotation is present before re-aiming yaw and pitch.
        Quaternionf alignmentRotation = new Quaternionf().rotateTo(new Vector3f(0, 1, 0), dirVec);


        this.setCustomRotation(alignmentRotation);

        // 4. 注入爆发动量
        Vec3 velocity = direction.normalize().scale(speed);
        // Speed is in blocks per tick because tick applies deltaMovement once per tick and nothing
        // here slows it. At speed 1.0 with MAX_TICKS 15, the slash covers roughly 15 blocks before
        // it is discarded.
        this.setDeltaMovement(velocity);

        // 5.朝向对齐，使剑气底层箭头指向飞行轨迹
        float yaw = (float) Math.toDegrees(Math.atan2(-dirVec.x(), dirVec.z()));//转换弧度为角度，左右朝向
        // Yaw is atan2(-x, z) in degrees, so a +Z direction gives 0 and +X gives -90. Pitch is
        // asin of the unit vector's y, so level flight gives 0.
        float pitch = (float) Math.toDegrees(Math.asin(dirVec.y()));//俯仰角
        this.setYRot(yaw);
        this.setXRot(pitch);
    }

    // ==========================================
    // 游戏循环帧 (Tick)
    // ==========================================

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        // 初始化时，默认不是挥砍回响
        builder.define(IS_SWINGING_ECHO, false);
    }
    /**
     * The lifetime check comes before movement and the early return skips all later steps. An
     * expired slash therefore neither moves, hits nor spawns particles on its final tick.
     */
    @Override
    public void tick() {
        super.tick();

        // 1. 回响模式下，服务端和客户端都按速度推进，超过寿命就移除
        if (this.isSwingingEcho()) {
            if (this.tickCount > MAX_TICKS) {
                this.discard();
                return;
            }
            this.move(MoverType.SELF, this.getDeltaMovement());
        }

        // 2. 服务端：执行范围命中判定
        if (this.isSwingingEcho() && !this.level().isClientSide) {
            checkHit();
        }

        // 3. 将这道剑气的朝向，精准地掰向它飞行的方向
        if (this.getCustomRotation() != null) {
            Vec3 motion = this.getDeltaMovement();
            // Re-aiming is skipped when the squared speed is at or below 0.0001 (speed up to
            // 0.01). This also keeps motion.length() away from zero in the division below.
            if (motion.lengthSqr() > 0.0001) {
                // 算出它的 Yaw 和 Pitch
                this.setYRot((float) Math.toDegrees(Math.atan2(-motion.x, motion.z)));
                this.setXRot((float) Math.toDegrees(Math.asin(motion.y / motion.length())));
            }
        }

        // 4. 客户端：喷射特效
        if (this.level().isClientSide && this.isSwingingEcho()) {
            // 生成横扫攻击粒子
            this.level().addParticle(ParticleTypes.SWEEP_ATTACK,
                    this.getX(), this.getY() + 0.5, this.getZ(), 0, 0, 0);
        }
    }


    // 判定中枢：范围命中判定
    private void checkHit() {
        // If the owner cannot be found in this level, the slash deals no damage at all.
        LivingEntity owner = this.getOwner();
        if (owner == null) return;

        // 将碰撞箱水平方向各扩大 2.0，垂直方向扩大 0.5
        AABB hitbox = this.getBoundingBox().inflate(2.0, 0.5, 2.0);

        // 取出范围内所有活着的生物（排除发射者）
        List<LivingEntity> entities = this.level().getEntitiesOfClass(LivingEntity.class, hitbox,
                e -> e != owner); // 判定策略：实体必须不等于发射者本人
        // Example: the 1.5-block box, inflated by 2.0 on each horizontal side and 0.5 vertically,
        // becomes 5.5 blocks wide and 2.5 tall around the slash.
        for (LivingEntity target : entities) {
            // 过滤掉已经被这道剑气打过的目标
            if (!this.hitTargets.contains(target.getUUID())) {

                // With a player owner, the 8 damage is recorded as that player's attack, so the
                // damage source's entity is the player rather than the slash.
                if (owner instanceof Player player) {
                    target.hurt(this.level().damageSources().playerAttack(player), 8.0F); //发射者是玩家，伤害来源记为玩家攻击
                } else {
                    target.hurt(this.level().damageSources().mobAttack(owner), 8.0F);
                }

                // 拉黑！
                this.hitTargets.add(target.getUUID());
            }
        }
    }

    // ==========================================
    // 数据读写区 (同步数据与 NBT 存档)
    // ==========================================

    // NeoForge 规范：重写三个抽象方法来同步和保存数据：
    // 1. defineSynchedData -> 注册数据槽位
    // 2. readAdditionalSaveData -> 从 NBT 读取数据 (存档读取)
    // 3. addAdditionalSaveData -> 将数据写入 NBT (存档写入)

    // 同步数据的读写
    public boolean isSwingingEcho() { return this.entityData.get(IS_SWINGING_ECHO); }
    public void setSwingingEcho(boolean echo) { this.entityData.set(IS_SWINGING_ECHO, echo); }

    // 发射者
    public void setOwner(LivingEntity owner) { if (owner != null) this.ownerUUID = owner.getUUID();}
    public LivingEntity getOwner() {
        if (this.ownerUUID != null && this.level() instanceof ServerLevel serverLevel) {
            if (serverLevel.getEntity(this.ownerUUID) instanceof LivingEntity living) return living;
        }
        return null;
    }

    // 自定义旋转设置与获取
    public void setCustomRotation(Quaternionf rotation) {
        this.customRotation = rotation;
    }
    public Quaternionf getCustomRotation() {
        return this.customRotation;
    }

    /**
     * The owner UUID and the echo flag round-trip through the save. The rotation and hit set are
     * not written.
     */
    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        // 读取主人UUID
        if (tag.hasUUID("Owner")) this.ownerUUID = tag.getUUID("Owner");
        // A missing SwingingEcho key reads as false. With the flag false, every branch of tick
        // that moves, damages or discards the slash is skipped.
        this.setSwingingEcho(tag.getBoolean("SwingingEcho"));
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        if (this.ownerUUID != null) tag.putUUID("Owner", this.ownerUUID);
        tag.putBoolean("SwingingEcho", this.isSwingingEcho());
    }
}
