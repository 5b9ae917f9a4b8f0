/*
 * Holds two damage-type keys in the "drvsacoche" namespace and turns them into damage sources on
 * demand. The keys only name entries; source looks each key up in the given level's registries at
 * call time, so that level must already hold a matching damage type.
 */
package com.welvirio.sacoche.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public final class ModDamage {
    private ModDamage() {}

    public static final ResourceKey<DamageType> SACOCHE = ResourceKey.m_135785_(
            Registries.f_268580_, new ResourceLocation("drvsacoche", "sacoche"));

    public static final ResourceKey<DamageType> GEANT_DRV = ResourceKey.m_135785_(
            Registries.f_268580_, new ResourceLocation("drvsacoche", "geant_drv"));

    /**
     * Resolves the key afresh on every call and passes the attacker through as the source's
     * entity.
     */
    public static DamageSource source(Level level, ResourceKey<DamageType> key, Entity attacker) {
        return new DamageSource(level.m_9598_().m_175515_(Registries.f_268580_).m_246971_(key), attacker);
    }
}
