// Stand-in for Minecraft's EntityDataSerializers: a serializer is known here by the class it carries.
package net.minecraft.network.syncher;

public final class EntityDataSerializers {
    public static final Class<Boolean> f_135035_ = Boolean.class;

    private EntityDataSerializers() {}
}
