// Stand-in for Minecraft's Mob.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    protected final GoalSelector f_21345_ = new GoalSelector();
    protected final GoalSelector f_21346_ = new GoalSelector();
    protected int f_21364_;
    private final PathNavigation navigation = new PathNavigation(this);
    private final LookControl lookControl = new LookControl(this);
    private LivingEntity target;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        m_8099_();
    }

    public static AttributeSupplier.Builder m_21552_() {
        return new AttributeSupplier.Builder().m_22268_(Attributes.f_22277_, 16.0);
    }

    protected void m_8099_() {
    }

    @Override
    public void m_8107_() {
        f_21346_.tick();
        f_21345_.tick();
        navigation.tick();
        m_8024_();
    }

    protected void m_8024_() {
    }

    public LivingEntity m_5448_() {
        return target;
    }

    public void m_6710_(LivingEntity target) {
        this.target = target;
    }

    public PathNavigation m_21573_() {
        return navigation;
    }

    public LookControl m_21563_() {
        return lookControl;
    }

    /**
     * Sets the yaw at once and ignores both limits and the pitch, unlike Minecraft, which turns by
     * at most the given degrees and sets the pitch too.
     */
    public void m_21391_(Entity entity, float maxYaw, float maxPitch) {
        yRot = (float) Math.toDegrees(Math.atan2(entity.z - z, entity.x - x)) - 90F;
    }

    public int m_8132_() {
        return 40;
    }

    public void m_21530_() {
    }

    public SpawnGroupData m_6518_(ServerLevel level, DifficultyInstance difficulty, MobSpawnType reason,
            SpawnGroupData groupData, CompoundTag tag) {
        return groupData;
    }

    public InteractionResult interact(Player player, InteractionHand hand) {
        return m_6071_(player, hand);
    }

    protected InteractionResult m_6071_(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    public boolean m_6573_(Player player) {
        return true;
    }

    public boolean m_6785_(double distance) {
        return true;
    }

    protected boolean m_8028_() {
        return true;
    }

    protected SoundEvent m_7515_() {
        return null;
    }

    @Override
    public String toString() {
        return super.toString() + " synced " + f_19804_ + (target == null ? "" : " target #" + target.m_19879_());
    }
}
