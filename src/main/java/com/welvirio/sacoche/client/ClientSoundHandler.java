/*
 * Once per client tick, the handler scans the loaded entities and starts one chase sound for each
 * angry sacoche and each giant. Sounds are tracked by the entity's m_19879_ value so none is
 * stacked twice. Entries whose sound reports done are dropped, so an entity that still qualifies
 * gets a fresh sound on the next scan. Leaving the world empties the map.
 */
package com.welvirio.sacoche.client;

import com.welvirio.sacoche.SacocheMod;
import com.welvirio.sacoche.client.sound.ChasseSoundInstance;
import com.welvirio.sacoche.entity.GiantDrvEntity;
import com.welvirio.sacoche.entity.SacocheEntity;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Lance automatiquement la musique de poursuite quand une sacoche est en colere (ou pour le Giant DRV). */
@Mod.EventBusSubscriber(modid = SacocheMod.MODID, value = Dist.CLIENT)
public final class ClientSoundHandler {
    private ClientSoundHandler() {}

    /** Musique en cours par entite (evite d'en empiler plusieurs). */
    private static final Map<Integer, ChasseSoundInstance> EN_COURS = new HashMap<>();

    /**
     * Ticks fire in both START and END phases, so filtering to END runs the scan once per tick.
     */
    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        Minecraft minecraft = Minecraft.m_91087_();
        // With no level loaded, stale keys from the previous world are dropped so they can't block
        // sounds later.
        if (minecraft.f_91073_ == null) {
            EN_COURS.clear();
            return;
        }

        // Retire les musiques dont le son a fini.
        EN_COURS.entrySet().removeIf(entree -> entree.getValue().m_7801_());

        for (Entity entity : minecraft.f_91073_.m_104735_()) {
            // A key already present means a sound is still running for that entity, which keeps it
            // to one.
            if (EN_COURS.containsKey(entity.m_19879_())) {
                continue;
            }
            // The predicate is only ever called with this same source, so the cast to
            // SacocheEntity holds, and it stops the sound once anger ends.
            if (entity instanceof SacocheEntity sacoche && sacoche.isAngry()) {
                lance(sacoche, cible -> ((SacocheEntity) cible).isAngry());
            } else if (entity instanceof GiantDrvEntity geant) {
                // The giant's predicate is always true, so its sound runs until the sound instance
                // itself ends.
                lance(geant, cible -> true);
            }
        }
    }

    private static void lance(Entity source, Predicate<Entity> continueDeJouer) {
        ChasseSoundInstance son = new ChasseSoundInstance(source, continueDeJouer);
        // Recording the sound before playing it means the same loop pass can't start a second one.
        EN_COURS.put(source.m_19879_(), son);
        Minecraft.m_91087_().m_91106_().m_120367_(son);
    }
}
