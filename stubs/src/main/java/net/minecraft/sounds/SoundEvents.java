// Stand-in for Minecraft's SoundEvents.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final SoundEvent f_11668_ = of("block.anvil.land");
    public static final SoundEvent f_11678_ = of("item.armor.equip_leather");
    public static final SoundEvent f_11894_ = of("entity.ender_dragon.growl");
    public static final SoundEvent f_12563_ = of("entity.wither.spawn");
    public static final SoundEvent f_215740_ = of("block.sculk_catalyst.bloom");
    public static final SoundEvent f_215750_ = of("block.sculk_shrieker.shriek");
    public static final SoundEvent f_215763_ = of("entity.warden.hurt");
    public static final SoundEvent f_215769_ = of("entity.warden.roar");
    public static final SoundEvent f_215772_ = of("entity.warden.sonic_charge");
    public static final SoundEvent f_215773_ = of("entity.warden.step");
    public static final SoundEvent f_215776_ = of("entity.warden.ambient");
    public static final SoundEvent f_215777_ = of("entity.warden.angry");
    public static final SoundEvent f_215778_ = of("entity.warden.attack_impact");
    public static final SoundEvent f_215779_ = of("entity.warden.death");

    private SoundEvents() {}

    private static SoundEvent of(String path) {
        return SoundEvent.m_262824_(new ResourceLocation("minecraft", path));
    }
}
