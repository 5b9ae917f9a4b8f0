// Stand-in for Minecraft's HurtByTargetGoal.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.PathfinderMob;

public class HurtByTargetGoal extends TargetGoal {
    private int timestamp = -1;

    public HurtByTargetGoal(PathfinderMob mob) {
        super(mob);
    }

    @Override
    public boolean m_8036_() {
        return mob.getLastHurtByMobTimestamp() != timestamp && canAttack(mob.getLastHurtByMob());
    }

    @Override
    public void m_8056_() {
        timestamp = mob.getLastHurtByMobTimestamp();
        mob.m_6710_(mob.getLastHurtByMob());
    }
}
