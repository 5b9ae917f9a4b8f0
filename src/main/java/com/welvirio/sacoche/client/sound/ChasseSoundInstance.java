package com.welvirio.sacoche.client.sound;

import com.welvirio.sacoche.registry.ModSounds;

import java.util.function.Predicate;

import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;

/**
 * Boucle de poursuite jouée localement. Le son suit la position de l'entité source
 * et s'arrête quand elle est retirée, n'est plus en vie, ou que le prédicat ne tient plus.
 */
public class ChasseSoundInstance extends AbstractTickableSoundInstance {

    private final Entity source;
    private final Predicate<Entity> continueDeJouer;

    public ChasseSoundInstance(Entity source, Predicate<Entity> continueDeJouer) {
        // The sound is picked by its own random source so each instance varies independently.
        super(ModSounds.DRV_CHASSE.get(), SoundSource.HOSTILE, SoundInstance.m_235150_());
        this.source = source;
        this.continueDeJouer = continueDeJouer;
        this.f_119578_ = true;
        // A zero delay together with the looping flag makes the loop restart immediately with no
        // gap.
        this.f_119579_ = 0;
        this.f_119573_ = 1.0F;
        this.f_119574_ = 1.0F;
        // Starting at the source's position avoids the first tick being heard from the origin.
        this.f_119575_ = source.m_20185_();
        this.f_119576_ = source.m_20186_();
        this.f_119577_ = source.m_20189_();
    }

    @Override
    public void m_7788_() {
        // Checked every tick before moving the sound, so a removed or dead source stops the loop
        // instead of leaving it at its last position.
        if (source.m_213877_() || !source.m_6084_() || !continueDeJouer.test(source)) {
            m_119609_();
            return;
        }
        f_119575_ = source.m_20185_();
        f_119576_ = source.m_20186_();
        f_119577_ = source.m_20189_();
    }

    @Override
    public boolean m_7767_() {
        // Always true so the loop is allowed to start even when the source is silent or far away.
        return true;
    }
}
