/*
 * A thrown projectile that, on impact on the server, plays two sounds, spawns two particle bursts,
 * damages and affects every living entity near it except its thrower, and then removes itself.
 */
package com.welvirio.sacoche.entity;

import com.welvirio.sacoche.registry.ModDamage;
import com.welvirio.sacoche.registry.ModEntities;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableProjectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;

/**
 * La balle de cuir noir.
 * <p>
 * A l'impact, un souffle de {@value #RAYON_SOUFFLE} blocs blesse et etourdit les creatures
 * proches, sauf le lanceur.
 */
public class SacocheProjectile extends ThrowableProjectile {

    /**
     * Used to grow the bounding box by 4 blocks on every side, so the blast area is a box, not a
     * sphere.
     */
    private static final double RAYON_SOUFFLE = 4.0D;

    public SacocheProjectile(EntityType<? extends SacocheProjectile> type, Level level) {
        super(type, level);
    }

    public SacocheProjectile(Level level, LivingEntity lanceur) {
        super(ModEntities.SACOCHE_PROJECTILE.get(), lanceur, level);
    }

    @Override
    protected void m_8097_() {
        // rien a synchroniser : la balle ne porte ni nom ni souvenir
    }

    @Override
    protected float m_7139_() {
        return 0.055F;
    }

    @Override
    protected void m_6532_(HitResult result) {
        super.m_6532_(result);
        // The parent impact handling runs on both sides, but the blast itself only runs on the
        // server.
        if (m_9236_().f_46443_) {
            return;
        }
        m_9236_().m_5594_(null, m_20183_(), SoundEvents.f_215740_, SoundSource.HOSTILE, 4.0F, 0.5F);
        m_9236_().m_5594_(null, m_20183_(), SoundEvents.f_11678_, SoundSource.HOSTILE, 3.0F, 0.4F);
        if (m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(ParticleTypes.f_235900_, m_20185_(), m_20186_(), m_20189_(),
                    60, 1.2D, 1.2D, 1.2D, 0.15D);
            serverLevel.m_8767_(ParticleTypes.f_123755_, m_20185_(), m_20186_(), m_20189_(),
                    40, 1.5D, 1.0D, 1.5D, 0.05D);
        }
        for (LivingEntity touche : m_9236_().m_45976_(
                LivingEntity.class,
                this.m_20191_().m_82400_(RAYON_SOUFFLE))) {
            // The thrower is the only entity skipped. Other bags or mobs inside the box are hit.
            if (touche == this.m_19749_()) {
                continue; // le lanceur est epargne
            }
            // Each entity takes 6 damage from the projectile itself, then one effect for 200 ticks
            // at amplifier 0 and another for 60 ticks at amplifier 1.
            touche.m_6469_(ModDamage.source(m_9236_(), ModDamage.GEANT_DRV, this), 6.0F);
            touche.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 200, 0));
            touche.m_7292_(new MobEffectInstance(MobEffects.f_19620_, 60, 1));
        }
        // Removed after the first impact, so one throw causes at most one blast.
        this.m_146870_();
    }
}
