/*
 * Mod entry point: the constructor takes the mod event bus and hands it to the entity, item, tab
 * and sound registry holders. The nested subscriber gives both living entity types their attribute
 * sets when the attribute creation event fires.
 */
package com.welvirio.sacoche;

import com.welvirio.sacoche.entity.GiantDrvEntity;
import com.welvirio.sacoche.entity.SacocheEntity;
import com.welvirio.sacoche.registry.ModEntities;
import com.welvirio.sacoche.registry.ModItems;
import com.welvirio.sacoche.registry.ModSounds;
import com.mojang.logging.LogUtils;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

/** Point d'entree du mod. */
@Mod(SacocheMod.MODID)
public class SacocheMod {
    public static final String MODID = "drvsacoche";
    public static final Logger LOGGER = LogUtils.getLogger();

    public SacocheMod() {
        // All four holders below must go on this same mod bus, not the game bus.
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();

        ModEntities.ENTITIES.register(modBus);
        ModItems.ITEMS.register(modBus);
        ModItems.TABS.register(modBus);
        ModSounds.SOUNDS.register(modBus);
    }

    /** Attributs des entites. */
    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.MOD,
            value = {Dist.CLIENT, Dist.DEDICATED_SERVER})
    public static class CommonModEvents {
        // Each entity type put here is paired with the attribute set built by its own class's
        // createAttributes.
        @SubscribeEvent
        public static void onAttributeCreation(EntityAttributeCreationEvent event) {
            event.put(ModEntities.SACOCHE.get(), SacocheEntity.createAttributes().m_22265_());
            event.put(ModEntities.GIANT_DRV.get(), GiantDrvEntity.createAttributes().m_22265_());
        }
    }
}
