// Stand-in for Minecraft's HumanoidModel.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.world.entity.LivingEntity;

public class HumanoidModel<T extends LivingEntity> extends EntityModel<T> {
    private final ModelPart root;
    public final ModelPart f_102808_;
    public final ModelPart f_102810_;
    public final ModelPart f_102811_;
    public final ModelPart f_102812_;

    public HumanoidModel(ModelPart root) {
        this.root = root;
        f_102808_ = root.m_171324_("head");
        f_102810_ = root.m_171324_("body");
        f_102811_ = root.m_171324_("right_arm");
        f_102812_ = root.m_171324_("left_arm");
    }

    /** Head on top of the shoulders, arms at the shoulders, legs under the body; y grows downward. */
    public static MeshDefinition m_170681_(CubeDeformation deformation, float yOffset) {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        // Unlike Minecraft's mesh, this one has no hat part and no texture offsets, so asking the
        // root for "hat" throws here.
        root.m_171599_("head", CubeListBuilder.m_171558_().addBox(-4F, -8F, -4F, 8F, 8F, 8F, deformation),
                PartPose.m_171419_(0F, yOffset, 0F));
        root.m_171599_("body", CubeListBuilder.m_171558_().addBox(-4F, 0F, -2F, 8F, 12F, 4F, deformation),
                PartPose.m_171419_(0F, yOffset, 0F));
        root.m_171599_("right_arm", CubeListBuilder.m_171558_().addBox(-3F, -2F, -2F, 4F, 12F, 4F, deformation),
                PartPose.m_171419_(-5F, 2F + yOffset, 0F));
        root.m_171599_("left_arm", CubeListBuilder.m_171558_().addBox(-1F, -2F, -2F, 4F, 12F, 4F, deformation),
                PartPose.m_171419_(5F, 2F + yOffset, 0F));
        root.m_171599_("right_leg", CubeListBuilder.m_171558_().addBox(-2F, 0F, -2F, 4F, 12F, 4F, deformation),
                PartPose.m_171419_(-2F, 12F + yOffset, 0F));
        root.m_171599_("left_leg", CubeListBuilder.m_171558_().addBox(-2F, 0F, -2F, 4F, 12F, 4F, deformation),
                PartPose.m_171419_(2F, 12F + yOffset, 0F));
        return mesh;
    }

    /** The head follows the look; the stand-in does not animate walking. */
    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
            float headPitch) {
        f_102808_.f_104204_ = (float) Math.toRadians(netHeadYaw);
        f_102808_.f_104203_ = (float) Math.toRadians(headPitch);
    }

    @Override
    public void m_7695_(PoseStack pose, VertexConsumer consumer, int light, int overlay, float red, float green, float blue,
            float alpha) {
        // Draws the whole root tree with no color, while Minecraft draws its head and body part
        // lists.
        root.render(pose, consumer, light, overlay);
    }
}
