// Stand-in for Minecraft's Holder.
package net.minecraft.core;

import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public record Holder<T>(T value, Set<ResourceLocation> tags) {
    public boolean is(TagKey<T> tag) {
        return tags.contains(tag.location());
    }
}
