// Stand-in for Minecraft's ServerLevel.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final String name;

    public ServerLevel(MinecraftServer server, String name) {
        super(false);
        this.server = server;
        this.name = name;
    }

    @Override
    public RegistryAccess m_9598_() {
        return server.registryAccess;
    }

    public int m_8767_(SimpleParticleType type, double x, double y, double z, int count, double dx, double dy, double dz,
            double speed) {
        // This only prints the particles and returns count, whereas Minecraft sends them to nearby
        // players and returns how many received them.
        Main.out.println(String.format(Locale.ROOT, "particles %s x%d at %.1f %.1f %.1f", type, count, x, y, z));
        return count;
    }

    @SuppressWarnings("unchecked")
    public <T extends Entity> List<T> m_143280_(EntityType<T> type, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (entity.getType() == type && filter.test((T) entity)) {
                found.add((T) entity);
            }
        }
        return found;
    }

    @Override
    public String toString() {
        return name;
    }
}
