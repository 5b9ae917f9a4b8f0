// Stand-in for Minecraft's Level: flat, ground at y 64, no blocks.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.server.Main;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public abstract class Level {
    public static final double GROUND = 64;

    public final boolean f_46443_;
    public final List<Entity> entities = new ArrayList<>();

    protected Level(boolean clientSide) {
        f_46443_ = clientSide;
    }

    public abstract RegistryAccess m_9598_();

    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        // Prints the sound instead of playing it or sending it to players.
        Main.out.println("sound " + sound.getLocation() + " at " + pos + ", volume " + volume + ", pitch " + pitch);
    }

    public DifficultyInstance m_6436_(BlockPos pos) {
        // Ignores the position and world time, unlike Minecraft, where local difficulty depends on
        // both.
        return new DifficultyInstance();
    }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (type.isInstance(entity) && entity.m_20191_().intersects(box) && filter.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        return m_6443_(type, box, entity -> true);
    }

    public boolean m_7967_(Entity entity) {
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this))) {
            return false;
        }
        entities.add(entity);
        // Logs each addition, which Minecraft does not.
        Main.out.println(this + ": + " + entity);
        return true;
    }

    public void removeEntity(Entity entity) {
        if (entities.remove(entity)) {
            Main.out.println(this + ": - " + entity);
        }
    }

    public boolean m_45786_(Entity entity) {
        return entity.m_20186_() >= GROUND;
    }

    public Player m_45930_(Entity from, double range) {
        // Keeps spectators, which Minecraft's nearest-player search skips.
        return m_6443_(Player.class, from.m_20191_().m_82400_(range), p -> p.m_6084_() && p.m_20280_(from) <= range * range)
                .stream().min(Comparator.comparingDouble(p -> p.m_20280_(from))).orElse(null);
    }

    public Player m_46003_(UUID id) {
        return entities.stream().filter(e -> e instanceof Player && e.m_20148_().equals(id)).map(Player.class::cast)
                .findFirst().orElse(null);
    }

    public void tick() {
        for (Entity entity : List.copyOf(entities)) {
            if (!entity.m_213877_() && entity.m_9236_() == this) {
                entity.tick();
            }
        }
    }
}
