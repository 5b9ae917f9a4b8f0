// Stand-in for Minecraft's MeleeAttackGoal.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.player.Player;

public class MeleeAttackGoal extends Goal {
    private final PathfinderMob mob;
    private final double speed;
    private int untilNewPath;
    private int cooldown;
    private int lastStartCheck = -20;

    /**
     * The followEvenIfNotSeen flag is ignored here, while Minecraft uses it to decide whether
     * chasing goes on without sight.
     */
    public MeleeAttackGoal(PathfinderMob mob, double speed, boolean followEvenIfNotSeen) {
        this.mob = mob;
        this.speed = speed;
        m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    /** Tries to start at most once a second. */
    @Override
    public boolean m_8036_() {
        if (mob.f_19797_ - lastStartCheck < 20) {
            return false;
        }
        lastStartCheck = mob.f_19797_;
        // Needs no path here, unlike Minecraft, which starts only when a path to the target is
        // found.
        return m_8045_();
    }

    @Override
    public boolean m_8045_() {
        LivingEntity target = mob.m_5448_();
        return target != null && target.m_6084_() && !(target instanceof Player player && (player.m_7500_() || player.m_5833_()));
    }

    @Override
    public void m_8056_() {
        untilNewPath = 0;
    }

    @Override
    public void m_8041_() {
        mob.m_21573_().m_26573_();
    }

    /** A new path every 10 ticks; reach is twice the mob's width, squared, plus the target's width. */
    @Override
    public void m_8037_() {
        LivingEntity target = mob.m_5448_();
        mob.m_21563_().m_24960_(target, 30F, 30F);
        if (--untilNewPath <= 0) {
            untilNewPath = 10;
            mob.m_21573_().m_5624_(target, speed);
        }
        double reach = mob.getBbWidth() * 2.0 * mob.getBbWidth() * 2.0 + target.getBbWidth();
        if (--cooldown <= 0 && mob.m_20280_(target) <= reach) {
            cooldown = 20;
            mob.m_6674_(InteractionHand.MAIN_HAND);
            mob.m_7327_(target);
        }
    }
}
