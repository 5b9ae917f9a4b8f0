package com.welvirio.sacoche.client.model;

import com.welvirio.sacoche.entity.GiantDrvEntity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;

/**
 * Modele humanoide + sacoche accrochee au bras gauche.
 */
public class GiantDrvModel extends HumanoidModel<GiantDrvEntity> {
    private final ModelPart sacoche;

    public GiantDrvModel(ModelPart root) {
        super(root);
        // La sacoche est parentee au bras gauche : elle suit l'epaule.
        this.sacoche = root.m_171324_("left_arm").m_171324_("sacoche");
    }

    public static LayerDefinition createBodyLayer() {
        // Starts from the vanilla humanoid mesh so super can find head, body and arm parts by
        // name.
        MeshDefinition mesh = HumanoidModel.m_170681_(CubeDeformation.f_171458_, 0.0F);
        PartDefinition root = mesh.m_171576_();

        // Accrochee sous le bras gauche.
        PartDefinition sacoche = root.m_171597_("left_arm").m_171599_("sacoche",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 32).m_171481_(-5.0F, 0.0F, -2.5F, 10.0F, 10.0F, 5.0F),
                PartPose.m_171419_(3.0F, 10.0F, 0.0F));
        // The flap is a child of the bag, so it follows the bag's pose with zero offset.
        sacoche.m_171599_("rabat",
                CubeListBuilder.m_171558_()
                        .m_171514_(30, 32).m_171481_(-5.5F, -3.0F, -3.0F, 11.0F, 3.0F, 6.0F),
                PartPose.f_171404_);
        // Texture size 64x64; the bag UVs at row 32 sit in the lower half left free by the
        // humanoid parts.
        return LayerDefinition.m_171565_(mesh, 64, 64);
    }

    /** Animation de marche : part de la pose vanilla puis ajuste bras, torse et tete
     *  selon l'amplitude du pas. */
    @Override
    public void m_6973_(GiantDrvEntity entity, float limbSwing, float limbSwingAmount,
                        float ageInTicks, float netHeadYaw, float headPitch) {
        // Vanilla pose is set first, then overridden; moving this call after the assignments would
        // undo them.
        super.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);

        // Bras gauche (porte la sacoche) : leve vers l'avant, oscillation reduite.
        this.f_102812_.f_104203_ = -0.45F + Mth.m_14089_(limbSwing * 0.6662F) * 0.45F * limbSwingAmount;
        this.f_102812_.f_104204_ = 0.0F;
        // Leger ecart du bras par rapport au torse.
        this.f_102812_.f_104205_ = -0.18F;
        // La sacoche compense la rotation du bras pour rester pendante.
        this.sacoche.f_104203_ = -this.f_102812_.f_104203_;
        this.sacoche.f_104205_ = -this.f_102812_.f_104205_;
        // Bras droit : oscillation opposee, plus ample.
        this.f_102811_.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F + 3.1415927F) * 1.35F
                * limbSwingAmount;
        // Torse penche en avant, davantage en marchant ; tete legerement baissee.
        this.f_102810_.f_104203_ = 0.12F + limbSwingAmount * 0.08F;
        // Added to the pitch from super so the head still follows the look direction.
        this.f_102808_.f_104203_ += 0.10F;
    }
}
