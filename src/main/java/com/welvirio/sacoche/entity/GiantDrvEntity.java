/*
 * Runs a temporary hostile giant from its server step. It counts its own lifetime, saves it under
 * VieTicks and removes itself once past DUREE_DE_VIE. Until then the current target drives three
 * things: a bag throw on a cooldown, a straight charge when there is no path, and footstep sounds.
 * A melee hit that lands launches the victim and adds effects. For a server player it also sends a
 * title and reports the launch to ServerEvents. faireUneEntree is a separate arrival effect that
 * callers trigger; the step never calls it.
 */
package com.welvirio.sacoche.entity;

import com.welvirio.sacoche.event.ServerEvents;
import com.welvirio.sacoche.registry.ModDamage;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetSubtitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitlesAnimationPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Le Géant DRV : un colosse hostile à durée de vie limitée.
 *
 * Il fonce sur sa cible, projette en l'air ceux qu'il frappe, et à distance
 * il lance une sacoche.
 */
public class GiantDrvEntity extends Monster {

    /** Durée de vie en ticks ; il repart seul à la fin. */
    public static final int DUREE_DE_VIE = 3600;

    /**
     * Counted once per step and saved, so a reload does not reset the lifetime. jetCooldown is not
     * saved and restarts at 60 on each load.
     */
    private int vieTicks;
    private int jetCooldown = 60;

    public GiantDrvEntity(EntityType<? extends GiantDrvEntity> type, Level level) {
        super(type, level);
        this.m_274367_(3.0F); // franchit des marches de trois blocs
        this.f_21364_ = 100;
    }

    public static AttributeSupplier.Builder createAttributes() {
        // The value set for Attributes.f_22281_ is read back in the melee hit as its damage.
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 500.0)
                .m_22268_(Attributes.f_22279_, 0.42)
                .m_22268_(Attributes.f_22281_, 12.0)
                .m_22268_(Attributes.f_22282_, 3.0)
                .m_22268_(Attributes.f_22277_, 120.0)
                .m_22268_(Attributes.f_22278_, 1.0)
                .m_22268_(Attributes.f_22284_, 12.0);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        // Speed factor 1.35, and the true flag keeps it chasing the target even when it is out of
        // sight.
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.35, true));
        this.f_21345_.m_25352_(2, new WaterAvoidingRandomStrollGoal(this, 0.9));
        this.f_21345_.m_25352_(3, new LookAtPlayerGoal(this, Player.class, 40.0F));

        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        // Lower numbers win among target goals, so retaliating against whoever hurt it comes
        // before picking the nearest player.
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));

    }

    /**
     * Entrée en scène : sons, éclair purement visuel et particules côté serveur,
     * puis effets passagers sur les joueurs dans un rayon de 40 blocs.
     */
    public void faireUneEntree() {
        Level level = m_9236_();
        level.m_5594_(null, m_20183_(), SoundEvents.f_12563_, SoundSource.HOSTILE, 10.0F, 0.4F);
        level.m_5594_(null, m_20183_(), SoundEvents.f_215769_, SoundSource.HOSTILE, 10.0F, 0.35F);
        if (level instanceof ServerLevel serveur) {
            Vec3 position = Vec3.m_82539_(m_20183_());
            LightningBolt eclair = EntityType.f_20465_.m_20615_(serveur);
            // If creating the bolt fails, only the sounds and particles play.
            if (eclair != null) {
                eclair.m_20219_(position);
                eclair.m_20874_(true);
                serveur.m_7967_(eclair);
            }
            serveur.m_8767_(ParticleTypes.f_235898_, m_20185_(), m_20186_() + 4, m_20189_(), 120, 2.0, 4.0, 2.0, 0.1);
            serveur.m_8767_(ParticleTypes.f_123755_, m_20185_(), m_20186_(), m_20189_(), 80, 2.5, 0.5, 2.5, 0.05);
        }
        // The 40-block reach is measured from the bounding box, not the centre. Both effects use
        // amplifier 0 with all three display flags off.
        for (Player joueur : level.m_45976_(Player.class, m_20191_().m_82400_(40.0))) {
            joueur.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 140, 0, false, false, false));
            joueur.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 60, 0, false, false, false));
        }
    }

    @Override
    protected void m_8024_() {
        super.m_8024_();

        // Pre-incrementing means the giant leaves on tick 3601. The return skips all target work
        // for the removed entity.
        if (++vieTicks > DUREE_DE_VIE) {
            repartir();
            return;
        }

        LivingEntity cible = m_5448_();
        if (cible == null) {
            return;
        }

        // Squared distance avoids a square root. The 100, 2500 and 9 below are 10, 50 and 3 blocks
        // squared.
        double distanceSqr = m_20280_(cible);

        // Lancer de sacoche : entre 10 et 50 blocs, cible visible, après le délai
        if (--jetCooldown <= 0 && distanceSqr > 100.0 && distanceSqr < 2500.0 && m_142582_(cible)) {
            jetCooldown = 90;
            lanceLaSacoche(cible);
        }

        // Sans chemin, foncer droit sur la cible
        if (m_21573_().m_26571_() && m_20280_(cible) > 9.0) {
            Vec3 vers = cible.m_20182_().m_82546_(m_20182_()).m_82541_().m_82490_(0.45);
            m_20334_(vers.f_82479_, m_20184_().f_82480_, vers.f_82481_);
            m_21391_(cible, 60.0F, 60.0F);
        }

        // Pas lourds : un son toutes les 14 ticks au sol
        if (vieTicks % 14 == 0 && m_20096_()) {
            m_9236_().m_5594_(null, m_20183_(), SoundEvents.f_215773_, SoundSource.HOSTILE, 6.0F, 0.35F);
        }
    }

    /** Fin de la durée de vie : particules, son, puis disparition. */
    private void repartir() {
        if (m_9236_() instanceof ServerLevel serveur) {
            serveur.m_8767_(ParticleTypes.f_123755_, m_20185_(), m_20186_() + 4, m_20189_(), 150, 2.5, 4.0, 2.5, 0.1);
        }
        m_9236_().m_5594_(null, m_20183_(), SoundEvents.f_11894_, SoundSource.HOSTILE, 8.0F, 0.4F);
        m_146870_();
    }

    @Override
    public boolean m_7327_(Entity cible) {
        // Uses the mod's own damage type with this giant as the cause. The damage is the current
        // attribute value, so modifiers change it.
        boolean touche = cible.m_6469_(ModDamage.source(m_9236_(), ModDamage.GEANT_DRV, this),
                (float) m_21133_(Attributes.f_22281_));
        // A rejected hit skips the launch, the effects and the title.
        if (!touche) {
            return false;
        }
        m_9236_().m_5594_(null, m_20183_(), SoundEvents.f_215778_, SoundSource.HOSTILE, 8.0F, 0.35F);
        m_9236_().m_5594_(null, m_20183_(), SoundEvents.f_11668_, SoundSource.HOSTILE, 4.0F, 0.4F);
        if (cible instanceof LivingEntity vivant) {
            Vec3 vers = vivant.m_20182_().m_82546_(m_20182_()).m_82541_();
            // The horizontal push is 2.4 times the unit direction, and the vertical speed is fixed
            // at 2.7. A target due east gets (2.4, 2.7, 0).
            vivant.m_20334_(vers.f_82479_ * 2.4, 2.7, vers.f_82481_ * 2.4);
            vivant.f_19864_ = true;
            vivant.m_7292_(new MobEffectInstance(MobEffects.f_19591_, 400, 0, false, false, true));
            vivant.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 120, 0, false, false, false));
        }

        if (cible instanceof ServerPlayer joueur) {
            // The timing packet goes first so that the title and subtitle after it use fade-in 0,
            // stay 40 and fade-out 20.
            joueur.f_8906_.m_9829_(new ClientboundSetTitlesAnimationPacket(0, 40, 20));
            joueur.f_8906_.m_9829_(new ClientboundSetTitleTextPacket(
                    Component.m_237115_("title.drvsacoche.sacoche")
                            .m_130944_(ChatFormatting.DARK_RED, ChatFormatting.BOLD)));
            joueur.f_8906_.m_9829_(new ClientboundSetSubtitleTextPacket(
                    Component.m_237115_("title.drvsacoche.sacoche.sous_titre")
                            .m_130940_(ChatFormatting.GRAY)));
            ServerEvents.noteLeDecollage(joueur);
        }
        m_21335_(cible);
        return true;
    }

    private void lanceLaSacoche(LivingEntity cible) {
        SacocheProjectile projectile = new SacocheProjectile(m_9236_(), this);
        double dx = cible.m_20185_() - m_20185_();
        double dz = cible.m_20189_() - m_20189_();
        // This is the horizontal distance only. The aim is raised by 22 percent of it, so a target
        // 30 blocks away adds 6.6 to dy.
        double portee = Math.sqrt(dx * dx + dz * dz);
        // dy starts from the projectile's own height, so it is read after the projectile is
        // constructed.
        double dy = cible.m_20188_() - projectile.m_20186_();
        // viser plus haut pour compenser la longue portée
        projectile.m_6686_(dx, dy + portee * 0.22, dz, 1.5F, 4.0F);
        m_9236_().m_7967_(projectile);
        m_9236_().m_5594_(null, m_20183_(), SoundEvents.f_215772_, SoundSource.HOSTILE, 6.0F, 0.6F);
        m_6674_(InteractionHand.OFF_HAND);
    }

    @Override
    protected float m_6431_(Pose pose, EntityDimensions taille) {
        // yeux à 88 % de la hauteur
        return taille.f_20378_ * 0.88F;
    }

    @Override
    public boolean m_6785_(double distance) {
        return false;
    }

    @Override
    public boolean m_6094_() {
        return false;
    }

    @Override
    protected SoundEvent m_7515_() {
        return SoundEvents.f_215776_;
    }

    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        return SoundEvents.f_215763_;
    }

    @Override
    protected SoundEvent m_5592_() {
        return SoundEvents.f_215779_;
    }

    @Override
    protected float m_6121_() {
        return 4.0F;
    }

    @Override
    public float m_6100_() {
        return 0.4F;
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("VieTicks", vieTicks);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // A tag without VieTicks reads as 0, which gives the giant a full new lifetime.
        vieTicks = tag.m_128451_("VieTicks");
    }
}
