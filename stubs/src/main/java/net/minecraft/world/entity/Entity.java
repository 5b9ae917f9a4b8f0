// Stand-in for Minecraft's Entity: gravity and drag above the ground.
package net.minecraft.world.entity;

import java.util.Locale;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static int nextId;

    private final EntityType<?> type;
    private Level level;
    private final int id = ++nextId;
    private UUID uuid = UUID.randomUUID();
    private final float eyeHeight;
    protected final SynchedEntityData f_19804_ = new SynchedEntityData();
    public int f_19797_;
    public boolean f_19864_;
    double x;
    double y;
    double z;
    float yRot;
    float xRot;
    private Vec3 motion = Vec3.ZERO;
    private boolean onGround;
    private boolean removed;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        m_8097_();
        eyeHeight = m_6431_(Pose.STANDING, type.getDimensions());
    }

    protected abstract void m_8097_();

    protected abstract void m_7378_(CompoundTag tag);

    protected abstract void m_7380_(CompoundTag tag);

    /**
     * Unlike Minecraft, whose Entity.tick does not move the entity itself, this stub moves every
     * entity by its motion each tick, applies gravity and drag, and treats Level.GROUND as a flat
     * floor instead of checking block collisions.
     */
    public void tick() {
        f_19797_++;
        setPos(x + motion.f_82479_, y + motion.f_82480_, z + motion.f_82481_);
        onGround = y <= Level.GROUND;
        if (onGround) {
            y = Level.GROUND;
            motion = new Vec3(motion.f_82479_ * 0.546, 0, motion.f_82481_ * 0.546);
        } else {
            motion = new Vec3(motion.f_82479_ * 0.91, (motion.f_82480_ - gravity()) * 0.98, motion.f_82481_ * 0.91);
        }
    }

    protected double gravity() {
        return 0.08;
    }

    public EntityType<?> getType() {
        return type;
    }

    public Level m_9236_() {
        return level;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public int m_19879_() {
        return id;
    }

    public UUID m_20148_() {
        return uuid;
    }

    public void setUUID(UUID uuid) {
        this.uuid = uuid;
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    public double m_20188_() {
        return y + eyeHeight;
    }

    public Vec3 m_20182_() {
        return new Vec3(x, y, z);
    }

    public BlockPos m_20183_() {
        return BlockPos.containing(x, y, z);
    }

    public Vec3 m_20184_() {
        return motion;
    }

    public void m_20334_(double x, double y, double z) {
        motion = new Vec3(x, y, z);
    }

    public float m_146908_() {
        return yRot;
    }

    public Vec3 m_20154_() {
        double yaw = Math.toRadians(yRot);
        double pitch = Math.toRadians(xRot);
        return new Vec3(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public float getBbWidth() {
        return type.getDimensions().width;
    }

    public AABB m_20191_() {
        double half = getBbWidth() / 2.0;
        return new AABB(x - half, y, z - half, x + half, y + type.getDimensions().f_20378_, z + half);
    }

    public double m_20280_(Entity other) {
        double dx = x - other.x;
        double dy = y - other.y;
        double dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void m_7678_(double x, double y, double z, float yaw, float pitch) {
        setPos(x, y, z);
        yRot = yaw;
        xRot = pitch;
    }

    public void m_20219_(Vec3 pos) {
        setPos(pos.f_82479_, pos.f_82480_, pos.f_82481_);
    }

    public void m_6021_(double x, double y, double z) {
        setPos(x, y, z);
    }

    public boolean m_20096_() {
        return onGround;
    }

    public boolean m_213877_() {
        return removed;
    }

    public boolean m_6084_() {
        return !removed;
    }

    public final void m_146870_() {
        removed = true;
        level.removeEntity(this);
    }

    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    public boolean m_5833_() {
        return false;
    }

    public boolean m_6094_() {
        return true;
    }

    /**
     * The height is ignored in this stub, unlike Minecraft, where it sets how high the entity can
     * step up.
     */
    public void m_274367_(float height) {
    }

    public Component m_7755_() {
        ResourceLocation id = type.getId();
        return Component.m_237115_("entity." + id.namespace() + "." + id.path());
    }

    public Component m_5446_() {
        return m_7755_();
    }

    public void m_213846_(Component message) {
    }

    protected float m_6431_(Pose pose, EntityDimensions size) {
        return size.f_20378_ * 0.85F;
    }

    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        tag.put("Pos", new double[] {x, y, z});
        tag.put("Motion", motion);
        tag.put("Rotation", yRot);
        tag.m_128362_("UUID", uuid);
        m_7380_(tag);
        return tag;
    }

    public void load(CompoundTag tag) {
        double[] pos = tag.get("Pos");
        setPos(pos[0], pos[1], pos[2]);
        motion = tag.get("Motion");
        yRot = tag.get("Rotation");
        uuid = tag.m_128342_("UUID");
        m_7378_(tag);
    }

    @Override
    public String toString() {
        return String.format(Locale.ROOT, "#%d %s at %.1f %.1f %.1f", id,
                this instanceof Player ? m_7755_().getString() : type.getId(), x, y, z);
    }
}
