/*
 * Loads the mod once and checks its registration log for every entity type with its size, the note
 * item with its stack and rarity flags, both spawn eggs, the creative tab with icon and entries,
 * the chase sound, and the attribute sets of the sacoche and the giant.
 */
package com.welvirio.sacoche;

import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.Test;

class LoadingTest {
    @Test
    void registersEntitiesItemsTabSoundAndAttributes() {
        final String sortie = ModLoader.load();
        for (final String attendu : new String[] {
            "loaded drvsacoche (com.welvirio.sacoche.SacocheMod)",
            "registered drvsacoche:sacoche: entity type 1.4 x 1.4",
            "registered drvsacoche:geant_drv: entity type 3.5 x 11.0",
            "registered drvsacoche:sacoche_lancee: entity type 0.8 x 0.8",
            "registered drvsacoche:papier_drv: item, stacks to 1, epic, fire resistant",
            "registered drvsacoche:sacoche_spawn_egg: spawn egg of drvsacoche:sacoche",
            "registered drvsacoche:geant_drv_spawn_egg: spawn egg of drvsacoche:geant_drv",
            "registered drvsacoche:drv: creative tab \"DRV\", icon 1 drvsacoche:papier_drv, entries [1 drvsacoche:papier_drv,"
                    + " 1 drvsacoche:sacoche_spawn_egg, 1 drvsacoche:geant_drv_spawn_egg]",
            "registered drvsacoche:drv_chasse: sound event drvsacoche:drv_chasse",
            "attributes drvsacoche:sacoche: {minecraft:generic.follow_range=64.0, minecraft:generic.max_health=200.0,"
                    + " minecraft:generic.movement_speed=0.34, minecraft:generic.knockback_resistance=1.0}",
            "attributes drvsacoche:geant_drv: {minecraft:generic.follow_range=120.0, minecraft:generic.attack_damage=12.0,"
                    + " minecraft:generic.max_health=500.0, minecraft:generic.movement_speed=0.42,"
                    + " minecraft:generic.attack_knockback=3.0, minecraft:generic.knockback_resistance=1.0,"
                    + " minecraft:generic.armor=12.0}"}) {
            // Each expected line is matched as a substring of the whole log, so order and extra
            // lines do not matter, and a failure prints the missing line followed by the full log.
            assertTrue(sortie.contains(attendu), attendu + "\n" + sortie);
        }
    }
}
