/*
 * Gives each test a fresh server driven by console lines and lets it read back what those lines
 * printed. The constructor stops any server left running by an earlier test, then starts a new one
 * that prints into a buffer kept by this object. run feeds lines to that server and returns their
 * output, and the static helpers read entities and players from the running server.
 */
package com.welvirio.sacoche;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import net.minecraft.server.Main;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

/** Un serveur neuf par test, piloté par les lignes de la console. */
public final class Console {
    private final ByteArrayOutputStream sortie = new ByteArrayOutputStream();

    public Console() {
        if (Main.server != null) {
            Main.handle("stop");
        }
        Main.start(new PrintStream(sortie, true, StandardCharsets.UTF_8));
    }

    /** Les lignes, puis ce qu'elles ont affiché. */
    public String run(final String... lignes) {
        // Clearing first makes the result cover only the lines of this call, not output from the
        // constructor or from earlier calls.
        sortie.reset();
        for (final String ligne : lignes) {
            Main.handle(ligne);
        }
        return sortie.toString(StandardCharsets.UTF_8);
    }

    public static ServerLevel monde(final int index) {
        return Main.server.levels.get(index);
    }

    public static ServerPlayer joueur(final String nom) {
        // Matches on the string from m_7755_; orElseThrow fails the test when no online player
        // carries that name.
        return Main.server.m_6846_().players.stream().filter(p -> p.m_7755_().getString().equals(nom)).findFirst().orElseThrow();
    }

    public static <T extends Entity> List<T> tous(final Class<T> type, final int monde) {
        return monde(monde).entities.stream().filter(type::isInstance).map(type::cast).toList();
    }

    public static <T extends Entity> T seul(final Class<T> type) {
        final List<T> trouves = tous(type, 0);
        // Zero or two matches in level 0 both fail, with a message giving the count and the class,
        // for example "2 SacocheEntity".
        if (trouves.size() != 1) {
            throw new AssertionError(trouves.size() + " " + type.getSimpleName());
        }
        return trouves.get(0);
    }

    public static double distance(final Entity a, final Entity b) {
        return Math.sqrt(a.m_20280_(b));
    }
}
