/*
 * Draws the living bag as an ordinary mob with a 0.7 shadow and a fixed texture. It adds a pulsing
 * white flash only while the bag is angry, through the per-frame overlay value. A calm bag always
 * gets 0, so it shows no flash.
 */
package com.welvirio.sacoche.client.renderer;

import com.welvirio.sacoche.client.ModModelLayers;
import com.welvirio.sacoche.client.model.SacocheModel;
import com.welvirio.sacoche.entity.SacocheEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

/**
 * Dessine la sacoche vivante.
 */
public class SacocheRenderer extends MobRenderer<SacocheEntity, SacocheModel> {

    private static final ResourceLocation TEXTURE = new ResourceLocation("drvsacoche", "textures/entity/sacoche.png");

    public SacocheRenderer(EntityRendererProvider.Context contexte) {
        super(contexte, new SacocheModel(contexte.m_174023_(ModModelLayers.SACOCHE)), 0.7F);
    }

    @Override
    public ResourceLocation m_5478_(SacocheEntity sacoche) {
        return TEXTURE;
    }

    @Override
    protected float m_6931_(SacocheEntity sacoche, float partialTick) {
        // Clignotement blanc pulsé tant qu'elle est en colère
        if (!sacoche.isAngry()) {
            return 0.0F;
        }
        float temps = sacoche.f_19797_ + partialTick;
        // The value swings around 0.35 by 0.3 times a periodic Mth term driven by temps times
        // 0.55. Using the tick count plus partialTick makes the pulse change smoothly between
        // ticks.
        return 0.35F + Mth.m_14089_(temps * 0.55F) * 0.3F;
    }
}
