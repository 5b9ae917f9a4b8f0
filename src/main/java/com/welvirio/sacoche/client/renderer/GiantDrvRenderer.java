/*
 * Draws the giant as a humanoid mob. Its model is baked from the giant's own layer, and the whole
 * pose stack is scaled by ECHELLE before drawing. The same texture is returned for every giant,
 * and the shadow is set wider than the value handed to the parent constructor.
 */
package com.welvirio.sacoche.client.renderer;

import com.welvirio.sacoche.client.ModModelLayers;
import com.welvirio.sacoche.client.model.GiantDrvModel;
import com.welvirio.sacoche.entity.GiantDrvEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.resources.ResourceLocation;

/**
 * Rendu du Géant DRV : un modèle humanoïde agrandi six fois.
 */
public class GiantDrvRenderer extends HumanoidMobRenderer<GiantDrvEntity, GiantDrvModel> {

    private static final ResourceLocation TEXTURE = new ResourceLocation("drvsacoche", "textures/entity/geant_drv.png");
    private static final float ECHELLE = 6.0F;

    public GiantDrvRenderer(EntityRendererProvider.Context contexte) {
        // The 1.5 given to the parent as shadow radius is overwritten just below by 3.0, so the
        // field assignment is the value that counts.
        super(contexte, new GiantDrvModel(contexte.m_174023_(ModModelLayers.GIANT_DRV)), 1.5F);
        // Rayon de l'ombre
        this.f_114477_ = 3.0F;
    }

    @Override
    protected void m_7546_(GiantDrvEntity giant, PoseStack poseStack, float partialTick) {
        // A uniform factor on all three axes keeps the humanoid proportions, so changing ECHELLE
        // alone resizes the drawn giant.
        poseStack.m_85841_(ECHELLE, ECHELLE, ECHELLE);
    }

    @Override
    public ResourceLocation m_5478_(GiantDrvEntity giant) {
        return TEXTURE;
    }
}
