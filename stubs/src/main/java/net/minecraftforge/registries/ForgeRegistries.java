// Stand-in for Forge's ForgeRegistries.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;

/**
 * In Forge these field names hold registries; this stub holds only their keys.
 */
public final class ForgeRegistries {
    public static final ResourceKey<Registry<EntityType<?>>> ENTITY_TYPES =
            ResourceKey.createRegistryKey(new ResourceLocation("entity_type"));
    public static final ResourceKey<Registry<Item>> ITEMS = ResourceKey.createRegistryKey(new ResourceLocation("item"));
    public static final ResourceKey<Registry<SoundEvent>> SOUND_EVENTS =
            ResourceKey.createRegistryKey(new ResourceLocation("sound_event"));

    private ForgeRegistries() {}
}
