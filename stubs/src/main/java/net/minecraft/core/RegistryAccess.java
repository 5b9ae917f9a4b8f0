// Stand-in for Minecraft's RegistryAccess.
package net.minecraft.core;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;
import net.minecraftforge.fml.ModLoader;

public class RegistryAccess {
    private final Registry<DamageType> damageTypes = new Registry<>();

    /** Damage types are the only data-driven registry here. */
    @SuppressWarnings("unchecked")
    public <E> Registry<E> m_175515_(ResourceKey<? extends Registry<? extends E>> key) {
        // Any key gives the damage-type registry here, while Minecraft throws for a registry it
        // lacks.
        return (Registry<E>) damageTypes;
    }

    /** The damage types in data/NAMESPACE/damage_type/, with the tags in data/NAMESPACE/tags/damage_type/. */
    public static RegistryAccess load() {
        Pattern file = Pattern.compile("data/([^/]+)/(tags/)?damage_type/([^/]+)\\.json");
        Map<ResourceLocation, String> messages = new HashMap<>();
        Map<ResourceLocation, Set<ResourceLocation>> tags = new HashMap<>();
        ModLoader.readJson("data", (name, json) -> {
            Matcher m = file.matcher(name);
            if (!m.matches()) {
                return;
            }
            ResourceLocation id = new ResourceLocation(m.group(1), m.group(3));
            if (m.group(2) == null) {
                messages.put(id, json.get("message_id").getAsString());
            } else {
                json.getAsJsonArray("values").forEach(value ->
                        tags.computeIfAbsent(new ResourceLocation(value.getAsString()), k -> new HashSet<>()).add(id));
            }
        });
        RegistryAccess access = new RegistryAccess();
        messages.forEach((id, message) -> access.damageTypes.holders.put(ResourceKey.m_135785_(Registries.f_268580_, id),
                new Holder<>(new DamageType(message), tags.getOrDefault(id, Set.of()))));
        return access;
    }
}
