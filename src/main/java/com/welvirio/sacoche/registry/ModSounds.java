/*
 * Registers a single sound event whose id reuses its registry name, "drv_chasse". SOUNDS has to be
 * attached to the mod event bus before DRV_CHASSE.get returns a value.
 */
package com.welvirio.sacoche.registry;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModSounds {
    private ModSounds() {}

    public static final DeferredRegister<SoundEvent> SOUNDS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "drvsacoche");

    public static final RegistryObject<SoundEvent> DRV_CHASSE = SOUNDS.register("drv_chasse",
            () -> SoundEvent.m_262824_(new ResourceLocation("drvsacoche", "drv_chasse")));
}
