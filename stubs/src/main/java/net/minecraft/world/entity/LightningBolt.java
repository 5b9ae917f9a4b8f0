// Stand-in for Minecraft's LightningBolt.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;

public class LightningBolt extends Entity {
    private boolean visualOnly;

    public LightningBolt(EntityType<? extends LightningBolt> type, Level level) {
        super(type, level);
    }

    public void m_20874_(boolean visualOnly) {
        this.visualOnly = visualOnly;
    }

    /**
     * Unlike Minecraft's bolt, this one only ages and is removed at ten ticks, hurting and
     * igniting nothing.
     */
    @Override
    public void tick() {
        super.tick();
        if (f_19797_ >= 10) {
            m_146870_();
        }
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
    }

    @Override
    public String toString() {
        return super.toString() + (visualOnly ? " visual only" : "");
    }
}
