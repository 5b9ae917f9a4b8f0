// Stand-in for Minecraft's Attribute.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
    private final String id;

    Attribute(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id;
    }
}
