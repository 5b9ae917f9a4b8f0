// Stand-in for Minecraft's TargetGoal: keeps a live, reachable, non-creative target.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;

public abstract class TargetGoal extends Goal {
    protected final Mob mob;

    protected TargetGoal(Mob mob) {
        this.mob = mob;
        m_7021_(EnumSet.of(Flag.TARGET));
    }

    protected double followRange() {
        return mob.m_21133_(Attributes.f_22277_);
    }

    protected boolean canAttack(LivingEntity target) {
        return target != null && target.m_6084_() && mob.m_20280_(target) <= followRange() * followRange()
                && !(target instanceof Player player && (player.m_7500_() || player.m_5833_()));
    }

    /**
     * Unlike Minecraft, this never drops a target for sharing a team or staying unseen.
     */
    @Override
    public boolean m_8045_() {
        return canAttack(mob.m_5448_());
    }

    @Override
    public void m_8041_() {
        mob.m_6710_(null);
    }
}
