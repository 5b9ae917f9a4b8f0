/*
 * A living bag that follows its owner, now and then steals one hotbar item into its own 27-slot
 * container, and hunts any non-creative player who hits it. The server side of the per-tick step
 * drives all of this. Every 100 ticks it removes younger bags with the same owner. While calm it
 * counts down a theft timer. While hunting it applies effects each tick and kills the victim once
 * in range or out of time. The synced angry flag is what the two movement goals read to choose
 * between following and chasing. Owner and contents persist in the saved tag.
 */
package com.welvirio.sacoche.entity;

import com.welvirio.sacoche.event.SacocheChat;
import com.welvirio.sacoche.registry.ModDamage;
import com.welvirio.sacoche.registry.ModItems;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.Mth;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * La Sacoche — un sac vivant qui suit son proprietaire.
 * <p>
 * Tous les {@value #DELAI_ENTRE_VOLS} ticks, elle peut voler un objet de la barre d'action
 * de son proprietaire. La frapper declenche une chasse qui finit par la mort de l'agresseur.
 * <p>
 * Ouvrir ses sangles : 27 emplacements, et la note manuscrite remise au slot 13 si elle manque.
 * <p>
 * Une seule sacoche par proprietaire dans un rayon de 32 blocs : la plus ancienne reste.
 */
public class SacocheEntity extends PathfinderMob implements MenuProvider {

    /**
     * Read by both goals and by the interaction handler. It starts false when the entity is built
     * and is never written to the saved tag, and neither are chasseTicks nor victimUuid, so a hunt
     * does not survive a reload.
     */
    private static final EntityDataAccessor<Boolean> DATA_ANGRY =
            SynchedEntityData.m_135353_(SacocheEntity.class, EntityDataSerializers.f_135035_);

    /** Duree de la chasse, en ticks. */
    public static final int DUREE_CHASSE_MAX = 400;
    /** Distance de capture, en blocs. */
    private static final double PORTEE_CAPTURE = 2.6D;
    /** Tous les 900 ticks (~45 secondes) elle peut voler un objet, si l'occasion se presente. */
    private static final int DELAI_ENTRE_VOLS = 900;

    /**
     * The same object backs the chest menu and the saved tag, so items moved in the menu are the
     * bag's real contents.
     */
    private final SimpleContainer contenu = new SimpleContainer(27);

    @Nullable
    private UUID ownerUuid;
    @Nullable
    private UUID victimUuid;
    /**
     * A value above zero means a hunt is in progress; calmeToi resets it together with victimUuid
     * and the angry flag.
     */
    private int chasseTicks;
    /**
     * Only counts down while no hunt is running, so the first theft attempt comes after 900 calm
     * ticks.
     */
    private int prochainVol = DELAI_ENTRE_VOLS;

    public SacocheEntity(EntityType<? extends SacocheEntity> type, Level level) {
        super(type, level);
        this.m_21530_();
        this.m_274367_(1.0F);
        this.f_21364_ = 0;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return PathfinderMob.m_21552_()
                .m_22268_(Attributes.f_22276_, 200.0D)
                .m_22268_(Attributes.f_22279_, 0.34D)
                .m_22268_(Attributes.f_22277_, 64.0D)
                .m_22268_(Attributes.f_22278_, 1.0D);
    }

    /**
     * Lower numbers win. The hunt outranks following, and both claim MOVE and LOOK, so an angry
     * bag stops following the owner.
     */
    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new ChasseGoal(this));
        this.f_21345_.m_25352_(2, new SuitLeJoueurGoal(this));
        this.f_21345_.m_25352_(3, new WaterAvoidingRandomStrollGoal(this, 0.8D));
        this.f_21345_.m_25352_(4, new LookAtPlayerGoal(this, Player.class, 12.0F));
        this.f_21345_.m_25352_(5, new RandomLookAroundGoal(this));
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_ANGRY, false);
    }

    public boolean isAngry() {
        return this.f_19804_.m_135370_(DATA_ANGRY);
    }

    private void setAngry(boolean angry) {
        this.f_19804_.m_135381_(DATA_ANGRY, angry);
    }

    // ---- Relation de confiance (fragile, comme toutes les relations avec la sacoche) ----

    public void setOwner(Player player) {
        this.ownerUuid = player.m_20148_();
    }

    @Nullable
    public UUID getOwnerUuid() {
        return ownerUuid;
    }

    /**
     * With no owner set, or an owner not found in this level, the bag falls back to a player
     * lookup with a 128-block range. That player is then used for theft and following as if it
     * were the owner.
     */
    @Nullable
    public Player getOwner() {
        if (ownerUuid == null) {
            return m_9236_().m_45930_(this, 128.0D);
        }
        Player owner = m_9236_().m_46003_(ownerUuid);
        return owner != null ? owner : m_9236_().m_45930_(this, 128.0D);
    }

    @Nullable
    public Player getVictim() {
        // Null when no hunt target is stored or that player is not found in this level, which ends
        // the hunt on the next tick.
        return victimUuid == null ? null : m_9236_().m_46003_(victimUuid);
    }

    // ---- Boucle principale ----

    @Override
    public void m_8107_() {
        super.m_8107_();
        // All hunting, theft and duplicate handling run on the server only; the client only keeps
        // the inherited behaviour.
        if (m_9236_().f_46443_) {
            return;
        }
        if (f_19797_ % 100 == 0) {
            supprimeLesDoublons();
        }

        // The timer is reset to 900 before the attempt, so an attempt that steals nothing still
        // waits a full 900 ticks before the next one.
        if (chasseTicks <= 0) {
            // Pas de chasse : la sacoche economise son energie pour le vol a la tire.
            if (--prochainVol <= 0) {
                prochainVol = DELAI_ENTRE_VOLS;
                tenteUnVol();
            }
            return;
        }

        final Player victim = getVictim();
        // A victim who left the level or is already dead ends the hunt without an execution.
        if (victim == null || !victim.m_6084_()) {
            calmeToi();
            return;
        }

        // Sous les yeux : ombre, oppression, sentiment diffus de mal-etre.
        appliquerTerreur(victim, 60);
        if (victim instanceof ServerPlayer serverVictim) {
            serverVictim.m_5661_(Component.m_237115_("message.drvsacoche.elle_arrive")
                    .m_130944_(ChatFormatting.DARK_RED, ChatFormatting.BOLD), true);
        }

        // The || short-circuits, so the counter only drops while out of range. A victim kept at 3
        // blocks (9 > 6.76) is executed after 400 such ticks. Stepping within 2.6 blocks triggers
        // execution at once.
        if (this.m_20280_(victim) <= PORTEE_CAPTURE * PORTEE_CAPTURE || --chasseTicks <= 0) {
            executer(victim);
        }
    }

    /** La sacoche s'approprie discretement un objet de ton inventaire. */
    private void tenteUnVol() {
        Player owner = getOwner();
        // Any stored loot other than the note blocks further theft until someone takes it out of
        // the bag.
        if (owner == null || owner.m_7500_() || owner.m_5833_() || aDuButin()) {
            return; // elle ne vole pas tant qu'elle garde un butin
        }
        // 36 is 6 squared, matching the 6-block limit.
        if (this.m_20280_(owner) > 36.0D) {
            return; // seulement a moins de 6 blocs
        }
        List<Integer> candidats = new ArrayList<>();
        for (int slot = 0; slot < 9; slot++) { // uniquement la barre d'action
            ItemStack pile = owner.m_150109_().m_8020_(slot);
            // The note item is never a candidate, so it cannot be stolen back into the bag.
            if (!pile.m_41619_() && !pile.m_150930_(ModItems.PAPIER_DRV.get())) {
                candidats.add(slot);
            }
        }
        if (candidats.isEmpty()) {
            return;
        }
        // Picks one of the candidate slots uniformly. With items in slots 0, 3 and 7, each has a
        // one-in-three chance.
        int slot = candidats.get(this.m_217043_().m_188503_(candidats.size()));
        // The whole stack leaves the owner's slot and is added into the bag's container.
        ItemStack vole = owner.m_150109_().m_8016_(slot);
        contenu.m_19173_(vole);
        m_9236_().m_5594_(null, m_20183_(), SoundEvents.f_11678_, SoundSource.NEUTRAL, 0.7F, 1.6F);
        if (owner instanceof ServerPlayer serverOwner) {
            SacocheChat.ditA(serverOwner, "chat.drvsacoche.vol", vole.m_41786_());
        }
    }

    /**
     * Scans every slot. Empty slots and the note do not count, so a bag holding only the note
     * reports no loot.
     */
    private boolean aDuButin() {
        for (int slot = 0; slot < contenu.m_6643_(); slot++) {
            ItemStack pile = contenu.m_8020_(slot);
            if (!pile.m_41619_() && !pile.m_150930_(ModItems.PAPIER_DRV.get())) {
                return true;
            }
        }
        return false;
    }

    /** Une sacoche par proprietaire dans un rayon de 32 blocs. */
    private void supprimeLesDoublons() {
        if (ownerUuid == null) {
            return;
        }
        // Only other bags within 32 blocks of this one's bounding box, with the exact same owner
        // UUID, are considered. Ownerless bags never take part.
        final List<SacocheEntity> autres = m_9236_().m_6443_(SacocheEntity.class,
                this.m_20191_().m_82400_(32.0D),
                entite -> entite != this && ownerUuid.equals(entite.ownerUuid));
        // La plus ancienne (plus petit identifiant) reste ; les autres disparaissent.
        for (SacocheEntity autre : autres) {
            // Each bag only removes bags with a larger id. With ids 5, 9 and 12 nearby, bag 5
            // removes 9 and 12 on its next check, and bag 9 could remove 12 but never 5.
            if (autre.m_19879_() > this.m_19879_()) {
                autre.m_146870_();
            }
        }
    }

    // ---- Execution ----

    private void executer(Player victim) {
        m_9236_().m_5594_(null, victim.m_20183_(), SoundEvents.f_215769_, SoundSource.HOSTILE, 8.0F, 0.4F);
        if (m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(ParticleTypes.f_235898_, victim.m_20185_(), victim.m_20186_() + 1.0D, victim.m_20189_(),
                    60, 0.6D, 1.0D, 0.6D, 0.05D);
        }
        final DamageSource source = ModDamage.source(m_9236_(), ModDamage.SACOCHE, this);
        // Float.MAX_VALUE is the first attempt. If the victim is still alive afterwards, health is
        // forced to zero and the death handler is called directly with the same damage source.
        victim.m_6469_(source, Float.MAX_VALUE);
        if (victim.m_6084_()) {
            victim.m_21153_(0.0F); // a travers protection et totem — la Sacoche prend ce qui lui appartient
            victim.m_6667_(source);
        }
        // Runs even after the forced death, so the bag is always calm again once an execution
        // finishes.
        calmeToi();
    }

    /**
     * Clears every piece of hunt state at once, including the pathfinding target, so the follow
     * goal can start again.
     */
    private void calmeToi() {
        chasseTicks = 0;
        victimUuid = null;
        setAngry(false);
        m_6710_(null);
    }

    /**
     * Each effect is built with ambient, visible and icon flags all false. The last one uses
     * amplifier 2, one level above the three others' amplifier 0.
     */
    private void appliquerTerreur(Player player, int duration) {
        player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, duration, 0, false, false, false));
        player.m_7292_(new MobEffectInstance(MobEffects.f_216964_, duration, 0, false, false, false));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19604_, duration, 0, false, false, false));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19597_, duration, 2, false, false, false));
    }

    // ---- Interaction ----

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // This check comes before the client check, so damage carrying this tag goes through the
        // normal damage path on both sides.
        if (source.m_269533_(DamageTypeTags.f_268738_)) {
            return super.m_6469_(source, amount); // seuls les degats qui ignorent l'invulnerabilite l'atteignent
        }
        if (m_9236_().f_46443_) {
            return false;
        }
        // Only a player in a non-creative state starts a hunt, and only when none is running. Hits
        // during a hunt do not switch the victim or reset the 400-tick counter.
        if (source.m_7639_() instanceof Player player && !player.m_7500_() && chasseTicks <= 0) {
            declencheLaColere(player);
        }
        // Elle ne prend pas de degats : elle prend des personnes.
        return false;
    }

    /**
     * Sets the victim, the full counter and the angry flag together. The first round of effects
     * lasts 200 ticks, longer than the 60-tick refresh applied during the hunt.
     */
    private void declencheLaColere(Player player) {
        victimUuid = player.m_20148_();
        chasseTicks = DUREE_CHASSE_MAX;
        setAngry(true);
        m_6710_(player);
        appliquerTerreur(player, 200);

        final Level level = m_9236_();
        level.m_5594_(null, player.m_20183_(), SoundEvents.f_215750_, SoundSource.HOSTILE, 6.0F, 0.5F);
        level.m_5594_(null, player.m_20183_(), SoundEvents.f_11894_, SoundSource.HOSTILE, 4.0F, 0.3F);
        level.m_5594_(null, m_20183_(), SoundEvents.f_215777_, SoundSource.HOSTILE, 8.0F, 0.5F);

        if (player instanceof ServerPlayer serverPlayer) {
            serverPlayer.m_213846_(Component.m_237115_("message.drvsacoche.tu_as_touche")
                    .m_130944_(ChatFormatting.DARK_RED, ChatFormatting.BOLD));
        }
        if (level instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(ParticleTypes.f_235900_, m_20185_(), m_20186_() + 1.0D, m_20189_(),
                    40, 0.5D, 0.5D, 0.5D, 0.1D);
        }
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        // An angry bag cannot be opened, which keeps the victim out of the menu for the whole
        // hunt.
        if (isAngry()) {
            return InteractionResult.FAIL;
        }
        if (!m_9236_().f_46443_ && player instanceof ServerPlayer serverPlayer) {
            // Read before the note is put back; the message differs depending on whether real loot
            // is inside.
            boolean prisLaMainDansLeSac = aDuButin();
            remetLePapier();
            serverPlayer.m_5893_(this);
            m_9236_().m_5594_(null, m_20183_(), SoundEvents.f_11678_, SoundSource.NEUTRAL, 1.2F, 0.5F);
            SacocheChat.ditA(serverPlayer,
                    prisLaMainDansLeSac ? "chat.drvsacoche.ouverture_butin" : "chat.drvsacoche.ouverture");
        }
        // Returns a result that depends on the side, from the same client-side flag used above.
        return InteractionResult.m_19078_(m_9236_().f_46443_);
    }

    /**
     * Does nothing if a note is already in any slot, so opening never creates a second note.
     */
    private void remetLePapier() {
        for (int slot = 0; slot < contenu.m_6643_(); slot++) {
            if (contenu.m_8020_(slot).m_150930_(ModItems.PAPIER_DRV.get())) {
                return;
            }
        }
        // Slot 13 is the middle of the 27 slots. When something else is there, the note takes
        // the first empty slot instead.
        if (contenu.m_8020_(13).m_41619_()) {
            contenu.m_6836_(13, new ItemStack(ModItems.PAPIER_DRV.get()));
        } else {
            contenu.m_19173_(new ItemStack(ModItems.PAPIER_DRV.get()));
        }
    }

    // ---- Menu ----

    @Override
    public Component m_5446_() {
        return Component.m_237115_("entity.drvsacoche.sacoche").m_130940_(ChatFormatting.DARK_RED);
    }

    @Override
    public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
        // The menu is built over the bag's own container, with nothing copied in between.
        return ChestMenu.m_39237_(id, inventory, contenu);
    }

    public Container getContenu() {
        return contenu;
    }

    // ---- Physique de la sacoche ----

    @Override
    public boolean m_6785_(double distance) {
        return false;
    }

    @Override
    public boolean m_6094_() {
        return false;
    }

    @Override
    protected void m_7324_(Entity entity) {
        // pas de collision avec les entites : ironique pour un sac, mais voila
    }

    @Override
    public boolean m_6573_(Player player) {
        return false;
    }

    @Override
    protected boolean m_8028_() {
        return false;
    }

    @Override
    public boolean m_5801_() {
        return false;
    }

    @Override
    protected float m_6431_(Pose pose, EntityDimensions size) {
        return size.f_20378_ * 0.8F;
    }

    @Override
    protected void m_6668_(DamageSource source) {
        // rien ne tombe a sa mort
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // The owner is only written when set, so an ownerless bag reloads still ownerless and
        // keeps using the 128-block fallback.
        if (ownerUuid != null) {
            tag.m_128362_("SacocheOwner", ownerUuid);
        }
        // Contents are always written, empty slots included, and restored from the same key when
        // loaded.
        tag.m_128365_("SacocheContenu", contenu.m_7927_());
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // A tag without an owner leaves ownerUuid unchanged rather than clearing it.
        if (tag.m_128403_("SacocheOwner")) {
            ownerUuid = tag.m_128342_("SacocheOwner");
        }
        // 9 = liste, 10 = compound
        if (tag.m_128425_("SacocheContenu", 9)) {
            contenu.m_7797_(tag.m_128437_("SacocheContenu", 10));
        }
    }

    // ---- Goals de pathfinding ----

    /** Elle vous suit comme votre pire souvenir. */
    static class SuitLeJoueurGoal extends Goal {
        private final SacocheEntity sacoche;
        @Nullable
        private Player cible;
        private int recalcul;

        SuitLeJoueurGoal(SacocheEntity sacoche) {
            this.sacoche = sacoche;
            this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
        }

        @Override
        public boolean m_8036_() {
            // Yields entirely while angry, leaving movement to ChasseGoal.
            if (sacoche.isAngry()) {
                return false;
            }
            Player owner = sacoche.getOwner();
            if (owner == null || owner.m_5833_()) {
                return false;
            }
            // Kept even when the start check then fails on distance; continuation and the stop
            // method rely on this field, and stopping clears it.
            cible = owner;
            return sacoche.m_20280_(owner) > 16.0D;
        }

        @Override
        public boolean m_8045_() {
            return cible != null && !sacoche.isAngry() && !cible.m_5833_()
                    && sacoche.m_20280_(cible) > 9.0D;
        }

        @Override
        public void m_8056_() {
            recalcul = 0;
        }

        @Override
        public void m_8041_() {
            cible = null;
            sacoche.m_21573_().m_26573_();
        }

        @Override
        public void m_8037_() {
            if (cible == null) {
                return;
            }
            sacoche.m_21563_().m_24960_(cible, 20.0F, sacoche.m_8132_());
            // The look update runs every tick, while pathing or teleporting only happens when the
            // delay counter runs out.
            if (--recalcul > 0) {
                return;
            }
            recalcul = m_183277_(10);
            double distSqr = sacoche.m_20280_(cible);
            // Beyond 24 blocks (576 squared) it teleports instead of walking, so an owner moving
            // fast cannot outrun it.
            if (distSqr > 24.0D * 24.0D) {
                teleporteVers(sacoche, cible);
            } else {
                sacoche.m_21573_().m_5624_(cible, 1.15D);
            }
        }
    }

    /** La chasse : course rapide, teleportation si la victime s'eloigne de plus de 20 blocs. */
    static class ChasseGoal extends Goal {
        private final SacocheEntity sacoche;

        ChasseGoal(SacocheEntity sacoche) {
            this.sacoche = sacoche;
            this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
        }

        @Override
        public boolean m_8036_() {
            return sacoche.isAngry() && sacoche.getVictim() != null;
        }

        @Override
        public void m_8037_() {
            Player victim = sacoche.getVictim();
            if (victim == null) {
                return;
            }
            sacoche.m_21563_().m_24960_(victim, 30.0F, 30.0F);
            // Navigation is reissued every tick at speed 1.6, faster than the 1.15 used for
            // following.
            sacoche.m_21573_().m_5624_(victim, 1.6D);
            if (sacoche.m_20280_(victim) > 20.0D * 20.0D) {
                teleporteVers(sacoche, victim);
            } else if (sacoche.m_21573_().m_26571_()) {
                // Sans chemin : elle glisse directement vers la victime.
                Vec3 direction = victim.m_20182_().m_82546_(sacoche.m_20182_()).m_82541_().m_82490_(0.28D);
                sacoche.m_20334_(direction.f_82479_, sacoche.m_20184_().f_82480_, direction.f_82481_);
            }
        }
    }

    /**
     * Lands at the target's height with x and z each offset by (random − 0.5) × 4, that is within
     * 2 blocks. A random value of 0.9 gives +1.6. The yaw faces opposite the target's yaw, and the
     * old path is dropped so it is not followed from the new spot.
     */
    private static void teleporteVers(SacocheEntity sacoche, LivingEntity cible) {
        double x = cible.m_20185_() + (sacoche.m_217043_().m_188500_() - 0.5D) * 4.0D;
        double z = cible.m_20189_() + (sacoche.m_217043_().m_188500_() - 0.5D) * 4.0D;
        double y = cible.m_20186_();
        sacoche.m_7678_(x, y, z, Mth.m_14177_(cible.m_146908_() + 180.0F), 0.0F);
        sacoche.m_21573_().m_26573_();
    }
}
