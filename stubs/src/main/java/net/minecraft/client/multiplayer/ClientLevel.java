// Stand-in for Minecraft's ClientLevel.
package net.minecraft.client.multiplayer;

import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ClientLevel {
    private final Level level;

    public ClientLevel(Level level) {
        this.level = level;
    }

    public Iterable<Entity> m_104735_() {
        return List.copyOf(level.entities);
    }
}
