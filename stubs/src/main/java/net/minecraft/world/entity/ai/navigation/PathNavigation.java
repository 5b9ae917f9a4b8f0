// Stand-in for Minecraft's PathNavigation: a straight line to where the target stood.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    private final Mob mob;
    private Vec3 end;
    private double speed;

    public PathNavigation(Mob mob) {
        this.mob = mob;
    }

    public boolean m_5624_(Entity entity, double speed) {
        end = entity.m_20182_();
        this.speed = speed;
        // Always true here, while Minecraft's navigation returns false when it finds no path.
        return true;
    }

    public boolean m_26571_() {
        return end == null;
    }

    public void m_26573_() {
        end = null;
    }

    /** Walks toward the end of the path; within a block of it the path is done. */
    public void tick() {
        if (end == null) {
            return;
        }
        double dx = end.f_82479_ - mob.m_20185_();
        double dz = end.f_82481_ - mob.m_20189_();
        double distance = Math.sqrt(dx * dx + dz * dz);
        if (distance < 1.0) {
            end = null;
            return;
        }
        double step = Math.min(distance, mob.m_21133_(Attributes.f_22279_) * speed);
        mob.m_20334_(dx / distance * step, mob.m_20184_().f_82480_, dz / distance * step);
    }
}
