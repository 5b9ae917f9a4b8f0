// Stand-in for Minecraft's NearestAttackableTargetGoal.
package net.minecraft.world.entity.ai.goal.target;

import java.util.Comparator;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends TargetGoal {
    private final Class<T> targetType;
    private T found;

    /**
     * Ignores mustSee, unlike Minecraft, which then also checks line of sight.
     */
    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) {
        super(mob);
        this.targetType = targetType;
    }

    @Override
    public boolean m_8036_() {
        found = mob.m_9236_().m_6443_(targetType, mob.m_20191_().m_82400_(followRange()), this::canAttack).stream()
                .min(Comparator.comparingDouble(mob::m_20280_)).orElse(null);
        return found != null;
    }

    @Override
    public void m_8056_() {
        mob.m_6710_(found);
    }
}
