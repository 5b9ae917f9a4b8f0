// Stand-in for Minecraft's Minecraft: the client of the first player online.
package net.minecraft.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public ClientLevel f_91073_;
    public final Map<ModelLayerLocation, Supplier<LayerDefinition>> layers = new HashMap<>();
    public final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();
    private final SoundManager soundManager = new SoundManager();

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    public SoundManager m_91106_() {
        return soundManager;
    }

    /** The client shows the level of the first player still online; with none, its sounds stop. */
    public void tick(MinecraftServer server) {
        List<ServerPlayer> players = server.m_6846_().players;
        // Each tick wraps the first online player's server level in a new ClientLevel, whereas
        // Minecraft's real client keeps its own level, fed over the network.
        f_91073_ = players.isEmpty() ? null : new ClientLevel(players.get(0).m_9236_());
        if (f_91073_ == null) {
            soundManager.playing.forEach(sound -> Main.out.println("client: stops " + sound.getLocation()));
            soundManager.playing.clear();
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        soundManager.tick();
    }

    /** Draws one frame and says what each renderer drew, then which sounds play. */
    @SuppressWarnings("unchecked")
    public void look() {
        for (Entity entity : f_91073_ == null ? List.<Entity>of() : f_91073_.m_104735_()) {
            EntityRenderer<Entity> renderer = (EntityRenderer<Entity>) renderers.get(entity.getType());
            if (renderer != null) {
                Frame frame = new Frame();
                renderer.m_7392_(entity, entity.m_146908_(), 0F, new PoseStack(), frame, 0xF000F0);
                Main.out.println("look: " + entity + " " + frame);
            }
        }
        soundManager.playing.forEach(sound -> Main.out.println("look: sound " + sound));
    }

    /** Counts what a renderer draws: texture, parts, corners, height, scale and white flash. */
    private static final class Frame implements MultiBufferSource, VertexConsumer {
        private String texture;
        private final List<String> parts = new ArrayList<>();
        private int corners;
        private float minY = Float.MAX_VALUE;
        private float maxY = -Float.MAX_VALUE;
        private float scale;
        private int overlay;

        @Override
        public VertexConsumer m_6299_(RenderType type) {
            ResourceLocation id = type.texture();
            // A texture counts as found when it is on this classpath under /assets, whereas
            // Minecraft looks textures up through its resource manager.
            texture = id + (Minecraft.class.getResource("/assets/" + id.namespace() + "/" + id.path()) != null ? " (found)" : " (missing)");
            return this;
        }

        @Override
        public void part(String name) {
            parts.add(name);
        }

        @Override
        public void vertex(Matrix4f pose, float x, float y, float z, int overlay) {
            float at = pose.transformPosition(x, y, z, new Vector3f()).y;
            minY = Math.min(minY, at);
            maxY = Math.max(maxY, at);
            scale = pose.getScale(new Vector3f()).y;
            this.overlay = overlay;
            corners++;
        }

        @Override
        public String toString() {
            return String.format(Locale.ROOT, "texture %s, parts %s, %d corners, %.2f high, scale %.2f, white flash %d/15",
                    texture, parts, corners, maxY - minY, scale, overlay & 0xFFFF);
        }
    }
}
