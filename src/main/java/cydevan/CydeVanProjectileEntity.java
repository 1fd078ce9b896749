/*
 * Keeps its owner only as a UUID, saved under the Owner key and looked up in the server level on
 * every tick. If that owner is unloaded or gone, the bolt keeps flying but hurts nothing until it
 * expires. Clients only trail electric sparks; all hits are decided on the server, and the damage
 * source depends on whether the owner is a player.
 */
package cydevan;

import com.ixsaren.ModEntities;

import java.util.UUID;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * The Huang Tian god sword's bolt: flies straight through blocks for at most MAX_TICKS ticks and
 * strikes the first living thing other than its owner that it touches.
 */
public class CydeVanProjectileEntity extends Entity {

    private static final int MAX_TICKS = 40;

    // 发射者的 UUID，用于持久化存储
    private UUID ownerUUID;

    public CydeVanProjectileEntity(EntityType<? extends CydeVanProjectileEntity> entityType, Level level) {
        super(entityType, level);
        // noPhysics makes move() skip block collisions, which is how the bolt passes through
        // walls.
        this.noPhysics = true;
    }

    public CydeVanProjectileEntity(Level level, LivingEntity owner, Vec3 direction, double speed) {
        this(ModEntities.HUANG_TIAN_PROJECTILE.get(), level);
        this.setOwner(owner);
        // 从发射者胸前射出
        this.setPos(owner.position().add(0, owner.getBbHeight() * 0.6, 0).add(direction.normalize()));
        // Starts 60% of the way up the owner's height and one block ahead; velocity is the unit
        // direction times speed, so the god sword's 1.5 covers 1.5 blocks a tick.
        this.setDeltaMovement(direction.normalize().scale(speed));
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    @Override
    public void tick() {
        super.tick();
        // The age check runs before moving, so an expired bolt is removed without taking a last
        // step.
        if (this.tickCount > MAX_TICKS) {
            this.discard();
            return;
        }
        this.move(MoverType.SELF, this.getDeltaMovement());

        if (this.level().isClientSide) {
            this.level().addParticle(ParticleTypes.ELECTRIC_SPARK, this.getX(), this.getY(), this.getZ(), 0, 0, 0);
            return;
        }

        LivingEntity owner = this.getOwner();
        if (owner == null) return;
        // 命中第一个碰到的生物（发射者除外），随即消散
        for (LivingEntity target : this.level().getEntitiesOfClass(LivingEntity.class, this.getBoundingBox(), e -> e != owner)) {
            // Every path through the loop body returns, so only the first entity found takes the
            // 10 damage, and the bolt is discarded even if that hit is refused.
            if (owner instanceof Player player) {
                target.hurt(this.level().damageSources().playerAttack(player), 10.0F);
            } else {
                target.hurt(this.level().damageSources().mobAttack(owner), 10.0F);
            }
            this.discard();
            return;
        }
    }

    public void setOwner(LivingEntity owner) { if (owner != null) this.ownerUUID = owner.getUUID(); }

    /**
     * Returns null on the client, when no UUID is set, or when that entity isn't loaded or isn't
     * living.
     */
    public LivingEntity getOwner() {
        if (this.ownerUUID != null && this.level() instanceof ServerLevel serverLevel
                && serverLevel.getEntity(this.ownerUUID) instanceof LivingEntity living) {
            return living;
        }
        return null;
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        if (tag.hasUUID("Owner")) this.ownerUUID = tag.getUUID("Owner");
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        if (this.ownerUUID != null) tag.putUUID("Owner", this.ownerUUID);
    }
}
