// Stand-in for Minecraft's Registry.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;

public class Registry<T> {
    final Map<ResourceKey<T>, Holder<T>> holders = new HashMap<>();

    public Holder<T> m_246971_(ResourceKey<T> key) {
        Holder<T> holder = holders.get(key);
        if (holder == null) {
            throw new IllegalStateException("Missing key in " + key.registry() + ": " + key.location());
        }
        return holder;
    }
}
