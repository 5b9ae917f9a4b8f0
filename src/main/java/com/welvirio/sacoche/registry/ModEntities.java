/*
 * Declares one deferred register for entity types under "drvsacoche" and three registry objects,
 * each with a supplier that builds its type only when the register fires. Holders such as the
 * spawn eggs in ModItems keep the RegistryObject itself, because calling get before registration
 * has run would fail.
 */
package com.welvirio.sacoche.registry;

import com.welvirio.sacoche.entity.GiantDrvEntity;
import com.welvirio.sacoche.entity.SacocheEntity;
import com.welvirio.sacoche.entity.SacocheProjectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModEntities {
    private ModEntities() {}

    /**
     * Nothing below is built until ENTITIES is registered on the mod event bus. Each name passed
     * to register becomes the path of that type's id.
     */
    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "drvsacoche");

    public static final RegistryObject<EntityType<SacocheEntity>> SACOCHE = ENTITIES.register("sacoche",
            () -> EntityType.Builder.m_20704_(SacocheEntity::new, MobCategory.CREATURE)
                    .m_20699_(1.4F, 1.4F)
                    .m_20702_(16)
                    .m_20719_()
                    .m_20712_("sacoche"));

    public static final RegistryObject<EntityType<GiantDrvEntity>> GIANT_DRV = ENTITIES.register("geant_drv",
            () -> EntityType.Builder.m_20704_(GiantDrvEntity::new, MobCategory.MONSTER)
                    .m_20699_(3.5F, 11.0F)
                    .m_20702_(20)
                    .m_20719_()
                    .m_20712_("geant_drv"));

    /**
     * The registered path "sacoche_lancee" differs from the field name. The explicit type argument
     * pins the builder's generic for the constructor reference. This is the only builder of the
     * three with an m_20717_ call.
     */
    public static final RegistryObject<EntityType<SacocheProjectile>> SACOCHE_PROJECTILE = ENTITIES.register("sacoche_lancee",
            () -> EntityType.Builder.<SacocheProjectile>m_20704_(SacocheProjectile::new, MobCategory.MISC)
                    .m_20699_(0.8F, 0.8F)
                    .m_20702_(8)
                    .m_20717_(10)
                    .m_20719_()
                    .m_20712_("sacoche_lancee"));
}
