// Stand-in for Minecraft's LivingEntity.
package net.minecraft.world.entity;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.Main;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    private final RandomSource random = RandomSource.m_216327_();
    protected final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    protected float health;
    protected boolean dead;
    private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        if (type.attributes == null) {
            throw new IllegalStateException("No attributes for " + type.getId());
        }
        health = getMaxHealth();
    }

    @Override
    public void tick() {
        super.tick();
        m_8107_();
        effects.values().removeIf(effect -> --effect.duration <= 0);
    }

    @Override
    protected double gravity() {
        return m_20184_().f_82480_ <= 0 && effects.containsKey(MobEffects.f_19591_) ? 0.01 : super.gravity();
    }

    public void m_8107_() {
    }

    @Override
    protected void m_8097_() {
    }

    /**
     * Returns the type's base value with no modifiers, unlike Minecraft, where each entity's
     * attribute map can add them; an unsupplied attribute gives 0 here.
     */
    public double m_21133_(Attribute attribute) {
        return getType().attributes.getValue(attribute);
    }

    public float getMaxHealth() {
        return (float) m_21133_(Attributes.f_22276_);
    }

    public void m_21153_(float health) {
        this.health = Math.max(0F, Math.min(health, getMaxHealth()));
    }

    @Override
    public boolean m_6084_() {
        return !m_213877_() && health > 0;
    }

    /**
     * Takes the full amount at once, unlike Minecraft, which applies armor, resistance and a short
     * invulnerability window after each hit.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_213877_() || health <= 0) {
            return false;
        }
        if (source.m_7639_() instanceof LivingEntity attacker) {
            lastHurtByMob = attacker;
            lastHurtByMobTimestamp = f_19797_;
        }
        m_21153_(health - amount);
        if (health <= 0) {
            m_6667_(source);
        }
        return true;
    }

    /** A player stays dead until respawned; anything else is gone. */
    public void m_6667_(DamageSource source) {
        if (dead) {
            return;
        }
        dead = true;
        Main.out.println("death: " + source.getLocalizedDeathMessage(this).getString());
        m_6668_(source);
        // Removal here is immediate, unlike Minecraft, which keeps the body for a short death
        // animation first.
        if (!(this instanceof Player)) {
            m_146870_();
        }
    }

    /**
     * A weaker effect is dropped here, unlike Minecraft, which keeps it hidden to resume after the
     * stronger one ends.
     */
    public final boolean m_7292_(MobEffectInstance effect) {
        MobEffectInstance old = effects.get(effect.effect);
        if (old != null && (old.amplifier > effect.amplifier
                || old.amplifier == effect.amplifier && old.duration >= effect.duration)) {
            return false;
        }
        effects.put(effect.effect, effect);
        if ((old == null || old.amplifier != effect.amplifier) && this instanceof ServerPlayer player) {
            player.print("effect: " + effect);
        }
        return true;
    }

    public LivingEntity getLastHurtByMob() {
        return lastHurtByMob;
    }

    public int getLastHurtByMobTimestamp() {
        return lastHurtByMobTimestamp;
    }

    public void m_21335_(Entity target) {
    }

    /**
     * Always true here, unlike Minecraft, which checks for blocks in the way.
     */
    public boolean m_142582_(Entity other) {
        return true;
    }

    public RandomSource m_217043_() {
        return random;
    }

    public boolean m_7327_(Entity target) {
        return false;
    }

    public void m_6674_(InteractionHand hand) {
    }

    protected void m_6668_(DamageSource source) {
    }

    protected void m_7324_(Entity entity) {
    }

    public boolean m_5801_() {
        return true;
    }

    protected SoundEvent m_7975_(DamageSource source) {
        return null;
    }

    protected SoundEvent m_5592_() {
        return null;
    }

    protected float m_6121_() {
        return 1F;
    }

    public float m_6100_() {
        return 1F;
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        tag.put("Health", health);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        health = tag.get("Health");
    }

    @Override
    public String toString() {
        return super.toString() + String.format(Locale.ROOT, " health %.1f effects %s", health, effects.values());
    }
}
