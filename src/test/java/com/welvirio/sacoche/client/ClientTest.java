/*
 * Checks what the client side draws and plays, by reading the lines that the client prints for
 * look and for sound changes. The first test compares the sacoche's model when calm and when
 * angry, then the summoned giant's model, then a thrown sacoche before and after one tick. The
 * second follows the chase music as the sacoche turns angry and calms, as a giant arrives, as the
 * owner leaves and rejoins, and as the giant is removed.
 */
package com.welvirio.sacoche.client;

import static com.welvirio.sacoche.Console.monde;
import static com.welvirio.sacoche.Console.seul;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.welvirio.sacoche.Console;
import com.welvirio.sacoche.entity.GiantDrvEntity;
import com.welvirio.sacoche.entity.SacocheProjectile;

import org.junit.jupiter.api.Test;

class ClientTest {
    /**
     * Shared start of the sacoche's look line; each assertion completes the part list itself,
     * because calm and angry models draw different parts.
     */
    private static final String SACOCHE = "texture drvsacoche:textures/entity/sacoche.png (found), parts [corps, dents_bas, sangle, boucle, ";

    @Test
    void theSacocheTheGiantAndTheThrownSacocheAreDrawn() {
        final Console console = new Console();
        final String calme = console.run("join A", "tick 60", "tp A 5 64 1.5", "look");
        assertTrue(calme.contains(SACOCHE + "rabat, dents_haut, poignee], 56 corners, 1.36 high, scale 1.00, white flash 0/15"), calme);
        final String colere = console.run("hit A", "look");
        // Anger adds the two eye parts, and the counts fit 8 corners per part: 7 parts give 56
        // corners, 9 give 72.
        assertTrue(colere.contains(SACOCHE + "oeil_gauche, oeil_droit, rabat, dents_haut, poignee], 72 corners"), colere);
        assertTrue(colere.contains("white flash 9/15"), colere);

        final String geant = console.run("chat A /drvinvoque", "look");
        assertTrue(geant.contains("texture drvsacoche:textures/entity/geant_drv.png (found), parts [head, body, right_arm, left_arm,"
                + " sacoche, rabat, right_leg, left_leg], 64 corners, 12.13 high, scale 6.00"), geant);

        final SacocheProjectile balle = new SacocheProjectile(monde(0), seul(GiantDrvEntity.class));
        balle.m_7678_(0, 100, 0, 0F, 0F);
        monde(0).m_7967_(balle);
        // The regex keeps only the look line of the thrown sacoche and drops the rest of the
        // frame.
        final String avant = console.run("look").replaceAll("(?s).*(drvsacoche:sacoche_lancee[^\n]*).*", "$1");
        final String apres = console.run("tick 1", "look").replaceAll("(?s).*(drvsacoche:sacoche_lancee[^\n]*).*", "$1");
        assertTrue(avant.contains("texture drvsacoche:textures/entity/sacoche.png (found)") && avant.contains("scale 0.45"), avant);
        // Removing everything up to "corners, " leaves height, scale and flash, and these must
        // differ after one tick, so the thrown sacoche's drawing changes over time.
        assertNotEquals(avant.replaceAll(".* corners, ", ""), apres.replaceAll(".* corners, ", ""));
    }

    @Test
    void theChaseMusicPlaysWhileTheSacocheIsAngryAndWhileAGiantIsHere() {
        final Console console = new Console();
        console.run("join A", "tick 60", "tp A 5 64 1.5", "hit A");
        // The hit makes the sacoche angry, and on the next tick the music starts looping at the
        // point 1.5 64.0 1.5.
        assertTrue(console.run("tick 1").contains("client: plays drvsacoche:drv_chasse looping, delay 0 at 1.5 64.0 1.5"));
        assertTrue(console.run("tick 5").contains("client: stops drvsacoche:drv_chasse"));

        console.run("creative A", "chat A /drvinvoque");
        // Splitting and subtracting one counts occurrences: exactly one "client: plays" in 20
        // ticks means the music starts once, not once per tick.
        assertEquals(1, console.run("tick 20").split("client: plays", -1).length - 1);
        final String retour = console.run("leave A", "tick 1", "join A", "creative A", "tick 1");
        // Leaving empties the player list, so the client stops every sound; after the rejoin, the
        // giant that is still there makes the music start again.
        assertTrue(retour.contains("client: stops drvsacoche:drv_chasse") && retour.contains("client: plays"), retour);
        seul(GiantDrvEntity.class).m_146870_();
        // After m_146870_ on the giant, the music must stop within one tick and stay off over the
        // next five.
        assertTrue(console.run("tick 1").contains("client: stops drvsacoche:drv_chasse"));
        assertFalse(console.run("tick 5").contains("client: plays"));
    }
}
