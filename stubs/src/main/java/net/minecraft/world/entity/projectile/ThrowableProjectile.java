// Stand-in for Minecraft's ThrowableProjectile.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class ThrowableProjectile extends Projectile {
    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, Level level) {
        super(type, level);
    }

    /** Starts just under the shooter's eyes. */
    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, LivingEntity shooter, Level level) {
        this(type, level);
        setPos(shooter.m_20185_(), shooter.m_20188_() - 0.1, shooter.m_20189_());
        setOwner(shooter);
    }

    protected float m_7139_() {
        return 0.03F;
    }

    /** Moves in steps of at most a quarter block, so no box is jumped over. */
    @Override
    public void tick() {
        f_19797_++;
        Vec3 motion = m_20184_();
        int steps = Math.max(1, (int) Math.ceil(motion.length() / 0.25));
        Entity owner = m_19749_();
        for (int step = 0; step < steps; step++) {
            setPos(m_20185_() + motion.f_82479_ / steps, m_20186_() + motion.f_82480_ / steps, m_20189_() + motion.f_82481_ / steps);
            if (m_20186_() <= Level.GROUND || !m_9236_().m_6443_(LivingEntity.class, m_20191_(),
                    living -> living != owner && living.m_6084_()).isEmpty()) {
                // Passes an empty hit result with no location, block or entity, unlike Minecraft,
                // which says what was hit.
                m_6532_(new HitResult());
                return;
            }
        }
        // Always slows by 0.99, with none of Minecraft's stronger drag in water.
        m_20334_(motion.f_82479_ * 0.99, motion.f_82480_ * 0.99 - m_7139_(), motion.f_82481_ * 0.99);
    }
}
