// Stand-in for Minecraft's SoundManager.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.server.Main;
import net.minecraftforge.fml.ModLoader;

public class SoundManager {
    public final List<SoundInstance> playing = new ArrayList<>();
    private Set<String> known;

    /** Plays a sound that sounds.json lists. */
    public void m_120367_(SoundInstance sound) {
        if (known == null) {
            known = new HashSet<>();
            ModLoader.readJson("assets", (name, json) -> {
                if (name.endsWith("/sounds.json")) {
                    json.keySet().forEach(event -> known.add(name.split("/")[1] + ":" + event));
                }
            });
        }
        if (!known.contains(sound.getLocation().toString())) {
            Main.out.println("client: no sound " + sound.getLocation() + " in sounds.json");
        } else if (sound.m_7767_()) {
            // No audio plays; the sound is only listed and printed.
            playing.add(sound);
            Main.out.println("client: plays " + sound);
        }
    }

    /** Ticks the tickable sounds and drops those that stopped or may no longer play. */
    public void tick() {
        playing.removeIf(sound -> {
            if (sound instanceof AbstractTickableSoundInstance tickable) {
                tickable.m_7788_();
            }
            boolean over = sound instanceof AbstractTickableSoundInstance tickable && tickable.m_7801_() || !sound.m_7767_();
            if (over) {
                Main.out.println("client: stops " + sound.getLocation());
            }
            return over;
        });
    }
}
