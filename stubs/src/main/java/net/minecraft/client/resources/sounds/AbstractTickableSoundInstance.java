// Stand-in for Minecraft's AbstractTickableSoundInstance.
package net.minecraft.client.resources.sounds;

import java.util.Locale;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public abstract class AbstractTickableSoundInstance implements SoundInstance {
    private final ResourceLocation location;
    private boolean stopped;
    protected float f_119573_ = 1F;
    protected float f_119574_ = 1F;
    protected double f_119575_;
    protected double f_119576_;
    protected double f_119577_;
    protected boolean f_119578_;
    protected int f_119579_;

    protected AbstractTickableSoundInstance(SoundEvent sound, SoundSource source, RandomSource random) {
        // The source and random are not kept here, unlike in Minecraft's sound instances.
        location = sound.getLocation();
    }

    /** Called by the sound manager each client tick. */
    public abstract void m_7788_();

    public boolean m_7801_() {
        return stopped;
    }

    protected final void m_119609_() {
        stopped = true;
    }

    @Override
    public ResourceLocation getLocation() {
        return location;
    }

    @Override
    public String toString() {
        return String.format(Locale.ROOT, "%s%s at %.1f %.1f %.1f", location, f_119578_ ? " looping, delay " + f_119579_ : "",
                f_119575_, f_119576_, f_119577_);
    }
}
