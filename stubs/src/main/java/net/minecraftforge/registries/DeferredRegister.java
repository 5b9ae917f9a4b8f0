// Stand-in for Forge's DeferredRegister.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T> {
    /** Every registered value with its id, in registration order. */
    public static final Map<Object, ResourceLocation> IDS = new LinkedHashMap<>();

    private final String modid;
    private final List<RegistryObject<? extends T>> entries = new ArrayList<>();

    private DeferredRegister(String modid) {
        this.modid = modid;
    }

    /**
     * The registry key is ignored here, unlike Forge.
     */
    public static <B> DeferredRegister<B> create(ResourceKey<? extends Registry<B>> registry, String modid) {
        return new DeferredRegister<>(modid);
    }

    /**
     * No duplicate-name check here, unlike Forge, which throws.
     */
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        RegistryObject<I> entry = new RegistryObject<>(new ResourceLocation(modid, name), supplier);
        entries.add(entry);
        return entry;
    }

    /** Entries are registered when the bus posts {@link RegisterEvent}; nothing added after that is. */
    public void register(IEventBus bus) {
        bus.addListener(RegisterEvent.class, event -> entries.forEach(entry -> IDS.put(entry.fill(), entry.getId())));
    }
}
