// Stand-in for Minecraft's MobRenderer.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.Mob;

public abstract class MobRenderer<T extends Mob, M extends EntityModel<T>> extends EntityRenderer<T> {
    protected final M model;

    protected MobRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.model = model;
    }

    /** Turns, flips and scales the model, which is drawn upside down with its feet at 24 pixels, then poses and draws it. */
    @Override
    public void m_7392_(T entity, float yaw, float partialTick, PoseStack pose, MultiBufferSource buffers, int packedLight) {
        pose.m_85836_();
        pose.m_252781_(Axis.f_252436_.m_252977_(180F - yaw));
        pose.m_85841_(-1F, -1F, 1F);
        m_7546_(entity, pose, partialTick);
        pose.m_85837_(0.0, -1.5, 0.0);
        // Limb swing and head angles are passed as zero here, while Minecraft derives them from
        // the entity.
        model.m_6973_(entity, 0F, 0F, entity.f_19797_ + partialTick, 0F, 0F);
        int overlay = OverlayTexture.pack((int) (m_6931_(entity, partialTick) * 15F), 10);
        // The color stays white and no render layers follow.
        model.m_7695_(pose, buffers.m_6299_(model.m_103119_(m_5478_(entity))), packedLight, overlay, 1F, 1F, 1F, 1F);
        pose.m_85849_();
    }

    protected void m_7546_(T entity, PoseStack pose, float partialTick) {
    }

    protected float m_6931_(T entity, float partialTick) {
        return 0F;
    }
}
