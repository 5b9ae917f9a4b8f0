/*
 * Tests the mod's server-side reactions to players, driven by console lines. The tests cover what
 * a login shows and then brings, the chat phrase and /drvinvoque that summon the giant, the
 * sacoche's timed chatter, the dropping of pending tasks when the server stops, the note's return
 * when dropped or lost on death, and the sacoche following its owner between dimensions. Many
 * checks rest on tick delays: the sacoche arrives on the 60th tick after a join, the giant on the
 * 40th after the chat phrase, and a dropped note returns after 60.
 */
package com.welvirio.sacoche.event;

import static com.welvirio.sacoche.Console.joueur;
import static com.welvirio.sacoche.Console.monde;
import static com.welvirio.sacoche.Console.seul;
import static com.welvirio.sacoche.Console.tous;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.welvirio.sacoche.Console;
import com.welvirio.sacoche.entity.GiantDrvEntity;
import com.welvirio.sacoche.entity.SacocheEntity;
import com.welvirio.sacoche.registry.ModItems;

import net.minecraft.world.entity.item.ItemEntity;

import org.junit.jupiter.api.Test;

class ServerEventsTest {
    private static final String PAPIER = "drvsacoche:papier_drv";

    @Test
    void loginShowsTheTabEntryThenBringsOneSacoche() {
        final Console console = new Console();
        final String connexion = console.run("join A", "tick 59");
        // A's tab list gains a fake entry with a fixed id, latency 666 and a styled display name,
        // along with a join message in chat.
        assertTrue(connexion.contains("[A] tab: " + FakeTabEntry.UUID_DRV + " La_Sacoche_a_DRV properties {} survival listed"
                + " latency 666 display name [dark_red, bold] La Sacoche"), connexion);
        assertTrue(connexion.contains("[A] chat: [yellow] La_Sacoche_a_DRV a rejoint la partie"), connexion);
        assertFalse(connexion.contains("drvsacoche:sacoche"), connexion);
        // The sacoche is absent for 59 ticks and appears on the 60th.
        assertTrue(console.run("tick 1").contains("minecraft:overworld: + #"));
        final SacocheEntity sacoche = seul(SacocheEntity.class);
        assertEquals(joueur("A").m_20148_(), sacoche.getOwnerUuid());
        assertEquals(1.5, sacoche.m_20185_());
        // A stands at 0 64 0, so the sacoche lands 1.5 blocks off on both axes.
        assertEquals(1.5, sacoche.m_20189_());

        console.run("leave A", "join A", "tp A 20 64 0", "tick 60");
        // After a rejoin, the single sacoche again lands 1.5 blocks from A: 20 + 1.5 = 21.5.
        assertEquals(21.5, seul(SacocheEntity.class).m_20185_());
    }

    @Test
    void invocationIsAnnouncedThenTheGiantComesSixteenBlocksAhead() {
        final Console console = new Console();
        console.run("join A", "join B", "tp B 100 64 0");
        // Extra spaces and mixed case must not stop the phrase from being recognised, and the
        // giant must not arrive during the first 39 ticks.
        final String annonce = console.run("chat A   drv INVOQUE toi  ", "tick 39");
        // The phrase itself is not shown as A's chat, while B, 100 blocks away, still receives the
        // announcement.
        assertFalse(annonce.contains("<A>"), annonce);
        assertTrue(annonce.contains("[B] chat: [dark_red, bold] A a invoqué le Géant DRV !"), annonce);
        assertTrue(tous(GiantDrvEntity.class, 0).isEmpty());

        final String entree = console.run("tick 1");
        final GiantDrvEntity geant = seul(GiantDrvEntity.class);
        // The giant's m_20189_ must sit within 0.6 of 16; the lightning strikes the block centre
        // 16.5.
        assertEquals(16.0, geant.m_20189_(), 0.6);
        assertEquals(180F, geant.m_146908_());
        assertEquals(joueur("A"), geant.m_5448_());
        for (final String attendu : new String[] {"sound minecraft:entity.wither.spawn",
            "minecraft:lightning_bolt at 0.5 64.0 16.5 visual only", "particles minecraft:sculk_soul x120",
            "[A] effect: minecraft:nausea level 1 for 140 ticks", "[A] effect: minecraft:darkness level 1 for 60 ticks"}) {
            assertTrue(entree.contains(attendu), attendu);
        }
        // B, far away, gets none of the entrance effects.
        assertFalse(entree.contains("[B] effect"), entree);

        // Ordinary chat still reaches the other players.
        assertTrue(console.run("chat A bonjour").contains("[B] chat: <A> bonjour"));
    }

    @Test
    void drvinvoqueBringsTheGiantAtOnce() {
        final Console console = new Console();
        console.run("join A", "chat A /drvinvoque");
        assertEquals(joueur("A"), seul(GiantDrvEntity.class).m_5448_());
    }

    @Test
    void theSacocheChattersEveryTwoMinutesOnlyWhenSomeoneListens() {
        final Console console = new Console();
        // 2400 ticks pass without any player and without chatter; with A online, the next 2400
        // ticks must bring exactly one line.
        assertFalse(console.run("tick 2400").contains("<La_Sacoche_a_DRV>"));
        final String bavardage = console.run("join A", "tick 2400");
        assertEquals(1, bavardage.split("\\[A] chat: <La_Sacoche_a_DRV> ", -1).length - 1, bavardage);
    }

    @Test
    void stoppingDropsThePendingTasks() {
        new Console().run("join A", "stop");
        // The join schedules the sacoche for 60 ticks later; after the stop, the fresh server must
        // not run that task even past tick 60.
        assertFalse(new Console().run("tick 61").contains("drvsacoche:sacoche"));
    }

    @Test
    void aDroppedNoteComesBackToTheNearestPlayer() {
        final Console console = new Console();
        console.run("join A", "give A 0 " + PAPIER, "drop A 0", "tick 59");
        // The dropped note stays away from slot 0 for 59 ticks.
        assertTrue(joueur("A").m_150109_().m_8020_(0).m_41619_());
        final String retour = console.run("tick 1");
        assertTrue(retour.contains("[A] chat: <La_Sacoche_a_DRV> On ne jette pas la note. Reprends-la."), retour);
        assertTrue(joueur("A").m_150109_().m_8020_(0).m_150930_(ModItems.PAPIER_DRV.get()));
        // On tick 60 the note returns to slot 0 and no item entity is left on the ground.
        assertTrue(tous(ItemEntity.class, 0).isEmpty());
    }

    @Test
    void aDroppedNoteStaysWhenItIsGoneOrNobodyCanTakeIt() {
        final Console console = new Console();
        console.run("join A", "give A 0 " + PAPIER, "drop A 0", "tick 30", "reload");
        assertFalse(console.run("tick 30").contains("[A] chat"));
        // The 30 ticks before the reload do not count: the return comes only between 31 and 60
        // ticks after it.
        assertTrue(console.run("tick 30").contains("[A] chat: <La_Sacoche_a_DRV> On ne jette pas la note."));

        console.run("drop A 0", "tp A 100 64 0", "tick 60");
        // With A 100 blocks away, the dropped note stays on the ground.
        assertEquals(1, tous(ItemEntity.class, 0).size());

        console.run("tp A 0 64 0", "give A 0 " + PAPIER);
        for (int slot = 1; slot < 36; slot++) {
            console.run("give A " + slot + " stone");
        }
        assertFalse(console.run("drop A 0", "give A 0 stone", "tick 60").contains("Reprends-la"));
        // Slots 1 to 35 hold stone, and stone refills slot 0 after the drop, so all 36 slots are
        // full; the note cannot be returned, and two item entities remain on the ground.
        assertEquals(2, tous(ItemEntity.class, 0).size());
    }

    @Test
    void theNoteIsKeptThroughDeathAndGivenBackOnce() {
        final Console console = new Console();
        final String mort = console.run("join A", "give A 0 " + PAPIER, "give A 1 stick 3", "kill A");
        assertTrue(mort.contains("minecraft:item at 0.0 64.0 0.0 3 minecraft:stick"), mort);
        // The stick drops where A died, but the note does not.
        assertFalse(mort.contains("minecraft:item at 0.0 64.0 0.0 1 " + PAPIER), mort);

        final String retour = console.run("respawn A");
        assertTrue(retour.contains("[A] tab: "), retour);
        // The note goes back into slot 0 on respawn, with a chat line.
        assertTrue(retour.contains("[A] chat: <La_Sacoche_a_DRV> Tu as oublié ça en mourant. Je te le rends."), retour);
        assertTrue(joueur("A").m_150109_().m_8020_(0).m_150930_(ModItems.PAPIER_DRV.get()));

        console.run("drop A 0", "kill A");
        // The note was dropped before this death, so no return message follows the respawn.
        assertFalse(console.run("respawn A").contains("en mourant"));
    }

    @Test
    void theSacocheFollowsThroughDimensions() {
        final Console console = new Console();
        console.run("join A", "tick 60");
        assertTrue(console.run("dim A").contains("[A] tab: "));
        assertTrue(tous(SacocheEntity.class, 1).isEmpty());
        console.run("tick 20");
        // The sacoche is absent from level 1 right after the switch and arrives within 20 ticks.
        assertEquals(1, tous(SacocheEntity.class, 1).size());

        console.run("dim A", "tp A 30 64 0", "tick 20");
        assertEquals(31.5, seul(SacocheEntity.class).m_20185_());
        // A second switch takes A back to level 0, and the sacoche again lands at A's x plus 1.5,
        // so 31.5.
        assertEquals(monde(0), joueur("A").m_9236_());
    }
}
