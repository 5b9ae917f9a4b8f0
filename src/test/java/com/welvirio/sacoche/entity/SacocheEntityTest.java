/*
 * Tests the sacoche that comes to each player, through console lines and the entity's own state.
 * The tests cover following and teleporting to its owner, stealing one hotbar stack while sparing
 * the note, and opening as a chest. They also cover the hunt that follows a hit and ends in the
 * player's death, which damage hurts it, removal of a second sacoche of the same owner, and
 * keeping owner and bag across a reload. The sacoche appears 60 ticks after a join, so most tests
 * tick 60 before acting.
 */
package com.welvirio.sacoche.entity;

import static com.welvirio.sacoche.Console.distance;
import static com.welvirio.sacoche.Console.joueur;
import static com.welvirio.sacoche.Console.monde;
import static com.welvirio.sacoche.Console.seul;
import static com.welvirio.sacoche.Console.tous;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.welvirio.sacoche.Console;
import com.welvirio.sacoche.registry.ModEntities;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.Main;
import net.minecraft.world.damagesource.DamageSource;

import org.junit.jupiter.api.Test;

class SacocheEntityTest {
    /**
     * The thanks line names the stolen item by its translation key.
     */
    private static final String VOL = "[A] chat: <La_Sacoche_a_DRV> Merci pour item.minecraft.diamond.";

    @Test
    void followsItsOwnerBeyondFourBlocksAndTeleportsBeyondTwentyFour() {
        final Console console = new Console();
        console.run("join A", "tick 60", "tp A 4.5 64 1.5", "tick 20");
        final SacocheEntity proche = seul(SacocheEntity.class);
        // With A at x 4.5 the sacoche at 1.5 is 3 blocks away, under the 4-block threshold, so
        // after 20 ticks it must not have moved at all.
        assertEquals(1.5, proche.m_20185_());

        console.run("tp A 12 64 1.5", "tick 40");
        // At x 12, A is 10.5 blocks away, beyond 4, so within 40 ticks the sacoche must walk to
        // within 3 blocks, past x 8.
        assertTrue(distance(proche, joueur("A")) <= 3.0 && proche.m_20185_() > 8, proche.toString());

        console.run("tp A 60 64 1.5", "tick 1");
        // At x 60, A is 58.5 blocks away, beyond 24, so one tick must bring the sacoche within 3
        // blocks.
        assertTrue(distance(proche, joueur("A")) < 3.0, proche.toString());
    }

    @Test
    void stealsOneHotbarStackButNeverTheNoteAndWaitsWhileLootIsInside() {
        final Console console = new Console();
        // Slot 0 holds the note and slot 4 holds the only other hotbar stack; slot 20 lies outside
        // the hotbar (slots 0 to 8), so the stick must never be taken.
        console.run("join A", "give A 0 drvsacoche:papier_drv", "give A 4 diamond 5", "give A 20 stick", "tick 959");
        assertFalse(console.run().contains("Merci"));
        // The theft comes on tick 960 after the join, which is 60 for arrival plus 900.
        final String vol = console.run("tick 1");
        assertTrue(vol.contains("sound minecraft:item.armor.equip_leather") && vol.contains(VOL), vol);
        assertTrue(joueur("A").m_150109_().m_8020_(4).m_41619_());
        assertEquals("1 drvsacoche:papier_drv", joueur("A").m_150109_().m_8020_(0).toString());
        // The whole stack of 5 moves into the bag's slot 0, not just one diamond.
        assertEquals("5 minecraft:diamond", seul(SacocheEntity.class).getContenu().m_8020_(0).toString());

        console.run("give A 1 diamond");
        // While the bag still holds loot, the new diamond is left alone for a further 900 ticks.
        assertFalse(console.run("tick 900").contains("Merci"));
    }

    @Test
    void opensAsAChestWithTheNoteInTheMiddleUnlessAngry() {
        final Console console = new Console();
        console.run("join A", "tick 60");
        final String ouverture = console.run("use A");
        // Slot 13 is the centre of 27 slots: row 1, column 4 of a 3 by 9 grid.
        assertTrue(ouverture.contains("[A] menu: [dark_red] La Sacoche, 27 slots [13=1 drvsacoche:papier_drv]"), ouverture);
        assertTrue(ouverture.contains("[A] chat: <La_Sacoche_a_DRV> Regarde, mais ne touche à rien."), ouverture);

        console.run("give A 3 diamond", "tick 900");
        assertTrue(console.run("use A").contains("Tu cherches quelque chose ?"));
        final SacocheEntity sacoche = seul(SacocheEntity.class);
        // This puts what m_8016_ gives from slot 0 into slot 13 through m_6836_, so the middle
        // slot is occupied before the next opening.
        sacoche.getContenu().m_6836_(13, sacoche.getContenu().m_8016_(0));
        // With the diamond in the middle, the expected menu shows the note in slot 0.
        assertTrue(console.run("use A").contains("27 slots [0=1 drvsacoche:papier_drv, 13=1 minecraft:diamond]"));

        // Once angry, the sacoche opens no menu for A.
        assertFalse(console.run("hit A", "use A").contains("[A] menu"));
    }

    @Test
    void aHitStartsTheHuntThatEndsInExecution() {
        final Console console = new Console();
        console.run("join A", "tick 60", "tp A 5 64 1.5");
        final SacocheEntity sacoche = seul(SacocheEntity.class);
        final String coup = console.run("hit A");
        assertTrue(sacoche.isAngry());
        for (final String attendu : new String[] {"[A] effect: minecraft:blindness level 1 for 200 ticks",
            "[A] effect: minecraft:slowness level 3", "[A] chat: [dark_red, bold] Tu as touché à La Sacoche.",
            "sound minecraft:block.sculk_shrieker.shriek", "particles minecraft:sculk_charge_pop x40"}) {
            assertTrue(coup.contains(attendu), attendu);
        }
        // The hit leaves the sacoche at its full 200 health.
        assertTrue(sacoche.toString().contains("health 200.0 "));

        final String chasse = console.run("tp A 40 64 1.5", "tick 1");
        assertTrue(chasse.contains("[A] actionbar: [dark_red, bold] ELLE ARRIVE"), chasse);
        // At x 40, A is 35 blocks from the hunting sacoche, yet one tick must bring it within 3
        // blocks and show the warning on A's action bar.
        assertTrue(distance(sacoche, joueur("A")) < 3.0, sacoche.toString());
        assertTrue((chasse + console.run("tick 5")).contains("death: A a été repris par La Sacoche"));
        // The hunt ends with the death, and the sacoche is calm again.
        assertFalse(sacoche.isAngry());
    }

    @Test
    void theHuntKillsEvenACreativePlayerAndEndsAfterFourHundredTicks() {
        final Console console = new Console();
        console.run("join A", "tick 60", "tp A 5 64 1.5", "hit A", "creative A");
        // The hunt kills A within 5 ticks even though A switched to creative after the hit.
        assertTrue(console.run("tick 5").contains("death: A a été repris par La Sacoche"));
        assertFalse(joueur("A").m_6084_());

        console.run("respawn A", "survival A", "tp A 5 64 1.5", "hit A");
        for (int i = 0; i < 79; i++) {
            // 79 rounds of 5 ticks reach tick 395 while A jumps 20 blocks each time, between x -10
            // and x 10, and no death may occur; the message gives the tick of a failing round.
            assertFalse(console.run("tp A " + (i % 2 == 0 ? -10 : 10) + " 64 1.5", "tick 5").contains("death"), "tick " + i * 5);
        }
        // The 80th round, ticks 396 to 400, must bring the death.
        assertTrue(console.run("tp A 10 64 1.5", "tick 5").contains("death: A a été repris"));
    }

    @Test
    void onlyDamageBypassingInvulnerabilityHurtsItAndCreativeHitsStartNothing() {
        final Console console = new Console();
        console.run("join A", "tick 60", "creative A", "hit A");
        final SacocheEntity sacoche = seul(SacocheEntity.class);
        assertFalse(sacoche.isAngry());
        // m_6469_ rejects the giant's damage type, and a creative player's hit before it must not
        // anger the sacoche.
        assertFalse(sacoche.m_6469_(degats("drvsacoche:geant_drv"), 50F));
        assertTrue(sacoche.m_6469_(degats("generic_kill"), 50F));
        // The generic_kill hit is accepted and takes 50 of 200 health.
        assertTrue(sacoche.toString().contains("health 150.0 "));
    }

    @Test
    void ofTwoSacochesOfOneOwnerTheYoungerGoes() {
        final Console console = new Console();
        console.run("join A", "tick 60");
        final SacocheEntity ancienne = seul(SacocheEntity.class);
        final SacocheEntity doublon = ModEntities.SACOCHE.get().m_20615_(monde(0));
        doublon.m_7678_(10, 64, 10, 0F, 0F);
        doublon.setOwner(joueur("A"));
        monde(0).m_7967_(doublon);
        // After 100 ticks the second sacoche of A, the one added later, must be gone, and the
        // first must remain.
        console.run("tick 100");
        assertTrue(doublon.m_213877_());
        assertFalse(ancienne.m_213877_());
    }

    @Test
    void reloadKeepsTheOwnerAndTheBag() {
        final Console console = new Console();
        // Tick 960 brings the theft of the 5 diamonds, and using the sacoche after it puts the
        // note in the bag, so both should be there across the reload.
        console.run("join A", "give A 4 diamond 5", "tick 960", "use A", "reload");
        final SacocheEntity rechargee = seul(SacocheEntity.class);
        assertEquals(joueur("A").m_20148_(), rechargee.getOwnerUuid());
        assertTrue(rechargee.getContenu().toString().contains("5 minecraft:diamond"), rechargee.getContenu().toString());
        assertTrue(rechargee.getContenu().toString().contains("1 drvsacoche:papier_drv"), rechargee.getContenu().toString());
        // The reload must not bring a second sacoche for A.
        assertEquals(1, tous(SacocheEntity.class, 0).size());
    }

    /**
     * Looks the damage type up by id in the server's registry and builds a source with no entity;
     * a bare id such as generic_kill falls into the minecraft namespace.
     */
    private static DamageSource degats(final String type) {
        return new DamageSource(Main.server.registryAccess.m_175515_(Registries.f_268580_)
                .m_246971_(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation(type))), null);
    }
}
