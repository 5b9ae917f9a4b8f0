/*
 * Client-only wiring on the mod bus. One handler registers the mesh builders under the
 * ModModelLayers keys, and the other binds a renderer factory to each of the three entity types.
 * The projectile gets a renderer but no layer definition of its own here.
 */
package com.welvirio.sacoche.client;

import com.welvirio.sacoche.SacocheMod;
import com.welvirio.sacoche.client.model.GiantDrvModel;
import com.welvirio.sacoche.client.model.SacocheModel;
import com.welvirio.sacoche.client.renderer.GiantDrvRenderer;
import com.welvirio.sacoche.client.renderer.SacocheProjectileRenderer;
import com.welvirio.sacoche.client.renderer.SacocheRenderer;
import com.welvirio.sacoche.registry.ModEntities;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Enregistre les couches de modeles et les rendus d'entites (cote client uniquement). */
@Mod.EventBusSubscriber(modid = SacocheMod.MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ClientSetup {
    /**
     * Only static event handlers live here, so no instance is ever needed.
     */
    private ClientSetup() {}

    @SubscribeEvent
    public static void onRegisterLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
        // Method references, not calls: the game invokes createBodyLayer itself when it builds the
        // layer, and each key must pair with the matching model's builder.
        event.registerLayerDefinition(ModModelLayers.SACOCHE, SacocheModel::createBodyLayer);
        event.registerLayerDefinition(ModModelLayers.GIANT_DRV, GiantDrvModel::createBodyLayer);
    }

    @SubscribeEvent
    public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Constructor references act as factories, so the game creates each renderer from its own
        // context.
        event.registerEntityRenderer(ModEntities.SACOCHE.get(), SacocheRenderer::new);
        event.registerEntityRenderer(ModEntities.GIANT_DRV.get(), GiantDrvRenderer::new);
        event.registerEntityRenderer(ModEntities.SACOCHE_PROJECTILE.get(), SacocheProjectileRenderer::new);
    }
}
