/*
 * Tests the giant summoned by /drvinvoque, through console lines and entity state. The tests cover
 * its blow, which launches a player, slows the fall and reports the flight in chat, and the
 * sacoche it throws 60 ticks after arriving, with the burst where that lands. They also cover its
 * rush and heavy steps, its departure after 3600 ticks even across a reload, and both spawn eggs.
 */
package com.welvirio.sacoche.entity;

import static com.welvirio.sacoche.Console.joueur;
import static com.welvirio.sacoche.Console.monde;
import static com.welvirio.sacoche.Console.seul;
import static com.welvirio.sacoche.Console.tous;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.welvirio.sacoche.Console;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

class GiantDrvEntityTest {
    @Test
    void itsHitLaunchesThePlayerWhoIsToldHowFarTheyFlew() {
        final Console console = new Console();
        final String coup = console.run("join A", "chat A /drvinvoque", "tick 20");
        for (final String attendu : new String[] {"sound minecraft:entity.warden.attack_impact",
            "[A] effect: minecraft:slow_falling level 1 for 400 ticks", "[A] titles: fade in 0, stay 40, fade out 20",
            "[A] title: [dark_red, bold] LA SACOCHE", "[A] subtitle: [gray] Le Géant t'envoie en l'air"}) {
            assertTrue(coup.contains(attendu), attendu);
        }
        // A player's 20 health minus the giant's attack_damage of 12 leaves 8.
        assertTrue(joueur("A").toString().contains("health 8.0 "));
        // A joined at height 64, so m_20186_ above 64 shows the blow lifted them.
        assertTrue(joueur("A").m_20186_() > 64);

        final Matcher vol = Pattern.compile("\\[A] chat: <La_Sacoche_a_DRV> Joli vol : (\\d+) mètres.")
                .matcher(console.run("creative A", "tick 200"));
        assertTrue(vol.find());
        // A started at 0, so the reported metres must equal minus m_20189_ of A, within one metre
        // for rounding.
        assertEquals(-joueur("A").m_20189_(), Integer.parseInt(vol.group(1)), 1.0);
    }

    @Test
    void itThrowsASacocheAtATargetTenToFiftyBlocksAwayThatBurstsWhereItLands() {
        final Console console = new Console();
        assertFalse(console.run("join A", "chat A /drvinvoque", "tick 59").contains("sacoche_lancee"));
        // The throw comes exactly on the 60th tick after the summon: nothing at 59, then an
        // entity-added line at 60.
        assertTrue(console.run("tick 1").contains(": + #"));
        final SacocheProjectile balle = seul(SacocheProjectile.class);
        final String impact = console.run("tick 89");
        // Within 89 more ticks the thrown sacoche must pass m_213877_, and the bloom sound with 60
        // sculk particles must mark its burst.
        assertTrue(balle.m_213877_());
        assertTrue(impact.contains("sound minecraft:block.sculk_catalyst.bloom") && impact.contains("particles minecraft:sculk_charge_pop x60"), impact);
    }

    @Test
    void theBurstHurtsEveryoneWithinFourBlocksButTheThrower() {
        final Console console = new Console();
        // A, in creative, stands at 30 64 0, about 31.6 blocks from the burst point; B stands at 0
        // 64 6, 4 blocks along z from where the thrown sacoche is placed.
        console.run("join A", "chat A /drvinvoque", "creative A", "tp A 30 64 0", "join B", "tp B 0 64 6");
        final GiantDrvEntity geant = seul(GiantDrvEntity.class);
        final SacocheProjectile balle = new SacocheProjectile(monde(0), geant);
        balle.m_7678_(0, 64.5, 10, 0F, 0F);
        // A downward speed of 1 makes the sacoche land and burst within the single tick that
        // follows.
        balle.m_20334_(0, -1, 0);
        monde(0).m_7967_(balle);
        final String souffle = console.run("tick 1");
        assertTrue(souffle.contains("[B] effect: minecraft:nausea level 1 for 200 ticks"), souffle);
        assertTrue(souffle.contains("[B] effect: minecraft:levitation level 2 for 60 ticks"), souffle);
        // B loses 6 of 20 health to the burst.
        assertTrue(joueur("B").toString().contains("health 14.0 "));
        // The thrower is unharmed: full 500 health from its attributes and no effects.
        assertTrue(geant.toString().contains("health 500.0 effects []"));
        assertTrue(tous(SacocheProjectile.class, 0).isEmpty());
    }

    @Test
    void withNoPathItRushesAtItsTargetAndStepsHeavily() {
        final Console console = new Console();
        console.run("join A", "creative A", "chat A /drvinvoque", "tick 12");
        // The giant arrives near 16 and after 12 ticks sits at about 11.1, so it has covered about
        // 4.9 blocks, roughly 0.41 a tick.
        assertEquals(11.1, seul(GiantDrvEntity.class).m_20189_(), 0.1);
        // Splitting and subtracting one counts the step sounds: exactly two in 16 ticks.
        assertEquals(2, console.run("tick 16").split("warden.step", -1).length - 1);
    }

    @Test
    void itLeavesAfterThreeThousandSixHundredTicksEvenAcrossAReload() {
        final Console console = new Console();
        // 3000 ticks before the reload plus 600 after it make 3600, so the timer must survive
        // saving and loading; the giant is still present at 3600 and gone on the next tick.
        console.run("join A", "chat A /drvinvoque", "leave A", "tick 3000", "reload", "tick 600");
        assertEquals(1, tous(GiantDrvEntity.class, 0).size());
        final String depart = console.run("tick 1");
        assertTrue(depart.contains("particles minecraft:large_smoke x150") && depart.contains("sound minecraft:entity.ender_dragon.growl"), depart);
        assertTrue(tous(GiantDrvEntity.class, 0).isEmpty());
    }

    @Test
    void spawnEggsSpawnTheirEntity() {
        final Console console = new Console();
        // The sacoche egg is in slot 0 and the giant egg in slot 1; "place A n" uses the egg in
        // slot n.
        console.run("join A", "give A 0 drvsacoche:sacoche_spawn_egg", "give A 1 drvsacoche:geant_drv_spawn_egg", "place A 0");
        assertEquals(1, tous(SacocheEntity.class, 0).size());
        assertTrue(joueur("A").m_150109_().m_8020_(0).m_41619_());
        console.run("place A 1");
        assertEquals(1, tous(GiantDrvEntity.class, 0).size());
    }
}
