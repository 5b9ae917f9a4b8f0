/*
 * Builds the sacoche mesh as one corps part carrying every other piece, either directly or through
 * the hinged rabat. Each frame, m_6973_ poses corps and rabat from time, walk and head yaw, then
 * shows the eyes only while the entity is angry. poseProjectile writes fixed neutral values to the
 * same fields instead.
 */
package com.welvirio.sacoche.client.model;

import com.welvirio.sacoche.entity.SacocheEntity;

import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;

/**
 * Modele de la sacoche : corps, rabat articule avec poignee, dents, sangle et yeux.
 */
public class SacocheModel extends HierarchicalModel<SacocheEntity> {
    /**
     * Kept so m_142109_ can return the tree's top; the other four are cached to avoid name lookups
     * each frame.
     */
    private final ModelPart root;
    private final ModelPart corps;
    private final ModelPart rabat;
    private final ModelPart oeilGauche;
    private final ModelPart oeilDroit;

    /**
     * These child names must match the strings used in createBodyLayer: corps sits under the root,
     * and the other three sit under corps.
     */
    public SacocheModel(ModelPart root) {
        this.root = root;
        this.corps = root.m_171324_("corps");
        this.rabat = this.corps.m_171324_("rabat");
        this.oeilGauche = this.corps.m_171324_("oeil_gauche");
        this.oeilDroit = this.corps.m_171324_("oeil_droit");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        // The pose puts corps at y 24, the same base value m_6973_ and poseProjectile write back.
        // Its box spans x -10 to 10, y -14 to 0 and z -6 to 6. The rabat below is pivoted at (0,
        // -14, 6) with a box reaching z -12 to 0, so it covers the full depth from -6 to 6 and
        // sits above the top face.
        PartDefinition corps = root.m_171599_("corps",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 0).m_171481_(-10.0F, -14.0F, -6.0F, 20.0F, 14.0F, 12.0F),
                PartPose.m_171419_(0.0F, 24.0F, 0.0F));

        // Dentier du bas, sous le rabat.
        corps.m_171599_("dents_bas",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 44).m_171481_(-9.0F, -17.0F, -5.9F, 18.0F, 3.0F, 1.0F),
                PartPose.f_171404_);

        // Sangle etroite devant, boucle centrale.
        corps.m_171599_("sangle",
                CubeListBuilder.m_171558_()
                        .m_171514_(38, 44).m_171481_(-2.5F, -14.0F, -7.0F, 5.0F, 12.0F, 2.0F),
                PartPose.f_171404_);
        // The boucle spans z -7.6 to -5.6, which puts it 0.6 in front of the sangle's front face
        // at -7.
        corps.m_171599_("boucle",
                CubeListBuilder.m_171558_()
                        .m_171514_(38, 58).m_171481_(-3.0F, -12.0F, -7.6F, 6.0F, 4.0F, 2.0F),
                PartPose.f_171404_);

        // Yeux : caches au repos, apparaissent avec la colere.
        corps.m_171599_("oeil_gauche",
                CubeListBuilder.m_171558_()
                        .m_171514_(52, 44).m_171481_(3.5F, -13.0F, -6.3F, 4.0F, 3.0F, 1.0F),
                PartPose.f_171404_);
        // Reuses the left eye's texture region (52, 44). Its box covers x -7.5 to -3.5, mirroring
        // 3.5 to 7.5, and the extra m_171480_ call is the only other difference in the chain.
        corps.m_171599_("oeil_droit",
                CubeListBuilder.m_171558_()
                        .m_171514_(52, 44).m_171480_().m_171481_(-7.5F, -13.0F, -6.3F, 4.0F, 3.0F, 1.0F),
                PartPose.f_171404_);

        // Rabat, articule sur l'arete arriere (z 6) pour se soulever.
        PartDefinition rabat = corps.m_171599_("rabat",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 26).m_171481_(-10.0F, -6.0F, -12.0F, 20.0F, 6.0F, 12.0F),
                PartPose.m_171419_(0.0F, -14.0F, 6.0F));

        // Dentier du haut, sous le rabat.
        rabat.m_171599_("dents_haut",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 48).m_171481_(-9.0F, 0.0F, -11.9F, 18.0F, 3.0F, 1.0F),
                PartPose.f_171404_);

        // Poignee sur le dessus du rabat.
        rabat.m_171599_("poignee",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 52).m_171481_(-4.0F, -8.0F, -8.0F, 8.0F, 2.0F, 3.0F),
                PartPose.f_171404_);

        // Every UV origin above must fit this 64 by 64 sheet. For example, the boucle at (38, 58)
        // with depth 2 and height 4 reaches row 64 exactly.
        return LayerDefinition.m_171565_(mesh, 64, 64);
    }

    @Override
    public ModelPart m_142109_() {
        // Returns the part passed to the constructor.
        return this.root;
    }

    @Override
    public void m_6973_(SacocheEntity entity, float limbSwing, float limbSwingAmount,
                        float ageInTicks, float netHeadYaw, float headPitch) {
        // Read once so the flap branch and both eye flags agree within the same frame.
        boolean enColere = entity.isAngry();

        // Respiration, balancement de marche + suivi du regard.
        this.corps.f_104201_ = 24.0F + Mth.m_14089_(ageInTicks * 0.14F) * 1.1F;
        // Both walk terms scale with limbSwingAmount, so a standing sacoche (amount 0) gets 0 here
        // and on the next line.
        this.corps.f_104205_ = Mth.m_14089_(limbSwing * 0.55F) * 0.22F * limbSwingAmount;
        this.corps.f_104203_ = Mth.m_14031_(limbSwing * 0.55F) * 0.1F * limbSwingAmount;
        // 0.017453292 is pi/180, converting degrees to radians, and the result is then quartered.
        // A 40 degree head yaw gives about 0.175.
        this.corps.f_104204_ = netHeadYaw * 0.017453292F * 0.25F;

        // The rabat is written in both branches, so no value from an earlier frame carries over.
        if (enColere) {
            // Rabat qui claque, frisson rageur.
            this.rabat.f_104203_ = -1.25F - Mth.m_14089_(ageInTicks * 0.9F) * 0.45F;
            // This adds onto the breathing value set just above, so that assignment must come
            // first or the shiver would be overwritten.
            this.corps.f_104201_ += Mth.m_14031_(ageInTicks * 1.7F) * 0.6F;
        } else {
            // Au repos : rabat ferme avec un souffle leger.
            this.rabat.f_104203_ = Mth.m_14089_(ageInTicks * 0.08F) * 0.04F;
        }
        // Assigned every frame from the same flag, so the eyes hide again as soon as anger ends.
        this.oeilGauche.f_104207_ = enColere;
        this.oeilDroit.f_104207_ = enColere;
    }

    /** Projectile : remet le modele dans sa pose de repos, yeux caches. */
    public void poseProjectile() {
        // Writes every field that m_6973_ sets, using the neutral values from its inputs of zero,
        // including the base of 24 and a closed flap.
        this.corps.f_104201_ = 24.0F;
        this.corps.f_104203_ = 0.0F;
        this.corps.f_104204_ = 0.0F;
        this.corps.f_104205_ = 0.0F;
        this.rabat.f_104203_ = 0.0F;
        this.oeilGauche.f_104207_ = false;
        this.oeilDroit.f_104207_ = false;
    }
}
