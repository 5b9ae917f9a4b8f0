// Stand-in for Forge's ModLoader: finds mods.toml, builds @Mod classes, runs registration.
package net.minecraftforge.fml;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.world.entity.EntityType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegisterEvent;

public final class ModLoader {
    private static String report;

    private ModLoader() {}

    /** Loads once per JVM: builds each @Mod class that mods.toml names, registers the client-side subscribers, then runs registration. */
    public static synchronized String load() {
        if (report != null) {
            return report;
        }
        StringBuilder out = new StringBuilder();
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        try {
            for (URL url : Collections.list(ModLoader.class.getClassLoader().getResources("META-INF/mods.toml"))) {
                Path toml = path(url);
                String modIds = "";
                // Finds modId values with a pattern rather than a TOML parser, so any matching
                // text counts, comments included.
                for (Matcher m = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(toml)); m.find(); ) {
                    modIds += m.group(1) + " ";
                }
                Path root = toml.getParent().getParent();
                List<Path> files;
                try (Stream<Path> walk = Files.walk(root)) {
                    files = walk.filter(f -> f.toString().endsWith(".class")).toList();
                }
                for (Path file : files) {
                    // Finds classes by walking the folder that holds mods.toml, not from Forge's
                    // scan data.
                    String name = root.relativize(file).toString().replace('\\', '.').replace('/', '.');
                    Class<?> type = Class.forName(name.substring(0, name.length() - 6), false, ModLoader.class.getClassLoader());
                    Mod mod = type.getAnnotation(Mod.class);
                    if (mod != null) {
                        if (!modIds.contains(mod.value() + " ")) {
                            throw new IllegalStateException("@Mod " + mod.value() + " is not in mods.toml");
                        }
                        type.getDeclaredConstructor().newInstance();
                        out.append("loaded ").append(mod.value()).append(" (").append(type.getName()).append(")\n");
                    }
                    Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                    // Subscribers limited to DEDICATED_SERVER are never registered, as if always
                    // on a client.
                    if (subscriber != null && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) {
                        (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
                    }
                }
            }
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException("Loading failed", e);
        }
        // Posts one RegisterEvent for all registries, where Forge posts one per registry; all four
        // events fire here in this fixed order.
        modBus.post(new RegisterEvent());
        modBus.post(new EntityAttributeCreationEvent());
        modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions());
        modBus.post(new EntityRenderersEvent.RegisterRenderers());
        // The report text is this loader's own and has no Forge counterpart.
        DeferredRegister.IDS.forEach((value, id) -> out.append("registered ").append(id).append(": ").append(value).append('\n'));
        DeferredRegister.IDS.forEach((value, id) -> {
            if (value instanceof EntityType<?> type && type.attributes != null) {
                out.append("attributes ").append(id).append(": ").append(type.attributes).append('\n');
            }
        });
        report = out.toString();
        return report;
    }

    /** Reads every JSON file under that folder of each class-path root; the name is its path from the root. */
    public static void readJson(String folder, BiConsumer<String, JsonObject> reader) {
        try {
            for (URL url : Collections.list(ModLoader.class.getClassLoader().getResources(folder))) {
                Path dir = path(url);
                try (Stream<Path> files = Files.walk(dir)) {
                    for (Path file : files.filter(f -> f.toString().endsWith(".json")).toList()) {
                        reader.accept(folder + "/" + dir.relativize(file).toString().replace('\\', '/'),
                                JsonParser.parseString(Files.readString(file)).getAsJsonObject());
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static Path path(URL url) {
        return Path.of(URI.create(url.toString()));
    }
}
