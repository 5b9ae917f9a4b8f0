// Stand-in for Minecraft's GoalSelector.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class GoalSelector {
    private final List<Prioritized> goals = new ArrayList<>();
    private final Set<Goal> running = new LinkedHashSet<>();

    private record Prioritized(int priority, Goal goal) {
    }

    public void m_25352_(int priority, Goal goal) {
        goals.add(new Prioritized(priority, goal));
        goals.sort(Comparator.comparingInt(Prioritized::priority));
    }

    /**
     * Stops the goals that cannot go on, starts each goal that can, unless a goal of the same or a
     * better priority holds one of its controls (worse ones are stopped), then ticks the running ones.
     */
    public void tick() {
        running.removeIf(goal -> {
            if (goal.m_8045_()) {
                return false;
            }
            goal.m_8041_();
            return true;
        });
        for (Prioritized candidate : goals) {
            if (running.contains(candidate.goal())) {
                continue;
            }
            List<Prioritized> holders = goals.stream().filter(other -> running.contains(other.goal())
                    && !Collections.disjoint(other.goal().getFlags(), candidate.goal().getFlags())).toList();
            if (holders.stream().anyMatch(other -> other.priority() <= candidate.priority()) || !candidate.goal().m_8036_()) {
                continue;
            }
            // Displaced goals are always stopped; Minecraft skips any that are not interruptable.
            for (Prioritized holder : holders) {
                holder.goal().m_8041_();
                running.remove(holder.goal());
            }
            running.add(candidate.goal());
            candidate.goal().m_8056_();
        }
        for (Prioritized prioritized : goals) {
            if (running.contains(prioritized.goal())) {
                prioritized.goal().m_8037_();
            }
        }
    }
}
