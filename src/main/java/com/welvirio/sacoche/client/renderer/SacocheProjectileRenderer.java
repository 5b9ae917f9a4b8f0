/*
 * Draws the flying bag with the same model layer and texture as the living bag, but its model is
 * put into the projectile pose once, at construction. Each frame spins the model from the
 * projectile's tick count, then scales and shifts it. It draws the model in one untinted pass and
 * restores the pose stack. Only then does it let the base renderer add its own parts.
 */
package com.welvirio.sacoche.client.renderer;

import com.welvirio.sacoche.client.ModModelLayers;
import com.welvirio.sacoche.client.model.SacocheModel;
import com.welvirio.sacoche.entity.SacocheProjectile;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

/**
 * Rend la sacoche lancée par le Géant DRV, en train de tourner sur elle-même.
 */
public class SacocheProjectileRenderer extends EntityRenderer<SacocheProjectile> {

    private static final ResourceLocation TEXTURE = new ResourceLocation("drvsacoche", "textures/entity/sacoche.png");
    private final SacocheModel model;

    public SacocheProjectileRenderer(EntityRendererProvider.Context contexte) {
        super(contexte);
        this.model = new SacocheModel(contexte.m_174023_(ModModelLayers.SACOCHE));
        // This can be done once here because this renderer builds and keeps its own model
        // instance, separate from the one SacocheRenderer creates.
        this.model.poseProjectile();
        // Rayon de l'ombre
        this.f_114477_ = 0.4F;
    }

    @Override
    public void m_7392_(SacocheProjectile projectile, float yaw, float partialTick,
                      PoseStack poseStack, MultiBufferSource buffers, int packedLight) {
        poseStack.m_85836_();
        // La sacoche tourne sur elle-même en volant
        float rotation = (projectile.f_19797_ + partialTick) * 24F;
        poseStack.m_252781_(Axis.f_252436_.m_252977_(rotation));
        poseStack.m_252781_(Axis.f_252529_.m_252977_(rotation * 0.6F));
        // The negative X and Y factors mirror the model, and the shift that follows is expressed
        // in this scaled, mirrored space rather than in blocks.
        poseStack.m_85841_(-0.45F, -0.45F, 0.45F);
        poseStack.m_85837_(0.0, -1.35, 0.0);

        VertexConsumer tampon = buffers.m_6299_(model.m_103119_(TEXTURE));
        model.m_7695_(poseStack, tampon, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
        // Restoring before the super call keeps the spin, scale and shift out of whatever the base
        // renderer draws.
        poseStack.m_85849_();
        super.m_7392_(projectile, yaw, partialTick, poseStack, buffers, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(SacocheProjectile projectile) {
        return TEXTURE;
    }
}
