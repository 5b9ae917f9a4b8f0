/*
 * Holds the two layer keys in the mod's namespace, both on layer "main". ClientSetup registers the
 * sacoche and geant_drv mesh builders under them.
 */
package com.welvirio.sacoche.client;

import com.welvirio.sacoche.SacocheMod;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.resources.ResourceLocation;

/** Identifiants des couches de modeles. */
public final class ModModelLayers {
    private ModModelLayers() {}

    public static final ModelLayerLocation SACOCHE = new ModelLayerLocation(
            new ResourceLocation(SacocheMod.MODID, "sacoche"), "main");
    public static final ModelLayerLocation GIANT_DRV = new ModelLayerLocation(
            new ResourceLocation(SacocheMod.MODID, "geant_drv"), "main");
}
