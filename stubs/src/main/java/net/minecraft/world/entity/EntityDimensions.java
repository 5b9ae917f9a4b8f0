// Stand-in for Minecraft's EntityDimensions.
package net.minecraft.world.entity;

public class EntityDimensions {
    public final float width;
    public final float f_20378_;

    public EntityDimensions(float width, float height) {
        this.width = width;
        this.f_20378_ = height;
    }
}
