// Stand-in for Minecraft's ParticleTypes.
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final SimpleParticleType f_123755_ = new SimpleParticleType("minecraft:large_smoke");
    public static final SimpleParticleType f_235898_ = new SimpleParticleType("minecraft:sculk_soul");
    public static final SimpleParticleType f_235900_ = new SimpleParticleType("minecraft:sculk_charge_pop");

    private ParticleTypes() {}
}
