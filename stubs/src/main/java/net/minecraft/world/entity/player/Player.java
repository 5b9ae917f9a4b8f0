// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory();

    protected Player(Level level) {
        super(EntityType.PLAYER, level);
    }

    public Inventory m_150109_() {
        return inventory;
    }

    public abstract boolean m_7500_();

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Unlike Minecraft, damage is never scaled by difficulty here.
        return (!m_7500_() || source.m_269533_(DamageTypeTags.f_268738_)) && super.m_6469_(source, amount);
    }
}
