// Stand-in for Minecraft's Attributes.
package net.minecraft.world.entity.ai.attributes;

public final class Attributes {
    public static final Attribute f_22276_ = new Attribute("minecraft:generic.max_health");
    public static final Attribute f_22277_ = new Attribute("minecraft:generic.follow_range");
    public static final Attribute f_22278_ = new Attribute("minecraft:generic.knockback_resistance");
    public static final Attribute f_22279_ = new Attribute("minecraft:generic.movement_speed");
    public static final Attribute f_22281_ = new Attribute("minecraft:generic.attack_damage");
    public static final Attribute f_22282_ = new Attribute("minecraft:generic.attack_knockback");
    public static final Attribute f_22284_ = new Attribute("minecraft:generic.armor");

    private Attributes() {}
}
