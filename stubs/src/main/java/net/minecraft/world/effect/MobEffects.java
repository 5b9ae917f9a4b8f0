// Stand-in for Minecraft's MobEffects.
package net.minecraft.world.effect;

/**
 * Holds only six of Minecraft's effects.
 */
public final class MobEffects {
    public static final MobEffect f_19591_ = new MobEffect("minecraft:slow_falling");
    public static final MobEffect f_19597_ = new MobEffect("minecraft:slowness");
    public static final MobEffect f_19604_ = new MobEffect("minecraft:nausea");
    public static final MobEffect f_19610_ = new MobEffect("minecraft:blindness");
    public static final MobEffect f_19620_ = new MobEffect("minecraft:levitation");
    public static final MobEffect f_216964_ = new MobEffect("minecraft:darkness");

    private MobEffects() {}
}
