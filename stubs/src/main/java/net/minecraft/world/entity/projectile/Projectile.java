// Stand-in for Minecraft's Projectile.
package net.minecraft.world.entity.projectile;

import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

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

    public Entity m_19749_() {
        for (Entity entity : m_9236_().entities) {
            if (entity.m_20148_().equals(ownerId)) {
                return entity;
            }
        }
        return null;
    }

    /** Sets off along the direction at that speed, spread by the inaccuracy. */
    public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) {
        ThreadLocalRandom random = ThreadLocalRandom.current();
        Vec3 direction = new Vec3(x, y, z).m_82541_();
        double spread = 0.0075 * inaccuracy;
        m_20334_((direction.f_82479_ + random.nextGaussian() * spread) * velocity,
                (direction.f_82480_ + random.nextGaussian() * spread) * velocity,
                (direction.f_82481_ + random.nextGaussian() * spread) * velocity);
    }

    protected void m_6532_(HitResult result) {
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        if (ownerId != null) {
            tag.m_128362_("Owner", ownerId);
        }
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        if (tag.m_128403_("Owner")) {
            ownerId = tag.m_128342_("Owner");
        }
    }
}
