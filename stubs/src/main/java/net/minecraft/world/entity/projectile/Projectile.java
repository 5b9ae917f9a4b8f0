// Stand-in for Minecraft's Projectile.
package net.minecraft.world.entity.projectile;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Projectile extends Entity {
    private UUID ownerId;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    public void setOwner(Entity owner) {
        ownerId = owner == null ? null : owner.m_20148_();
    }

    /**
     * Searches only this level's entity list on every call, with no cached owner.
     */
    public Entity m_19749_() {
        for (Entity entity : m_9236_().entities) {
            if (entity.m_20148_().equals(ownerId)) {
                return entity;
            }
        }
        return null;
    }

    /** Sets off along the direction at that speed; the stand-in does not spread its shots. */
    public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) {
        Vec3 motion = new Vec3(x, y, z).m_82541_().m_82490_(velocity);
        m_20334_(motion.f_82479_, motion.f_82480_, motion.f_82481_);
    }

    protected void m_6532_(HitResult result) {
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
    }
}
