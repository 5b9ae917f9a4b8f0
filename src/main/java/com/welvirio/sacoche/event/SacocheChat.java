package com.welvirio.sacoche.event;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;

/**
 * Parler « en » La Sacoche.
 * <p>
 * Les messages sont construits avec la clé de traduction vanilla {@code chat.type.text}
 * (« {name} {message} ») et le pseudo de La Sacoche, puis envoyés à la main.
 */
public final class SacocheChat {

    /** Nombre de répliques ambiantes (clés {@code chat.drvsacoche.ambiant.0} à {@code .9}). */
    private static final int NB_REPLIQUES_AMBIANTES = 10;

    private SacocheChat() {
    }

    /**
     * One random source is shared by every call; it is used only from the server tick.
     */
    private static final RandomSource ALEA = RandomSource.m_216327_();

    /** Une phrase de La Sacoche, annoncée à tout le serveur. */
    public static void dit(final MinecraftServer server, final String cleTraduction,
            final Object... arguments) {
        final Component message = Component.m_237110_(cleTraduction, arguments);
        server.m_6846_().m_240416_(
                Component.m_237110_("chat.type.text", FakeTabEntry.PSEUDO, message), false);
    }

    /** Une réplique de La Sacoche, envoyée à un seul joueur. */
    public static void ditA(final ServerPlayer destinataire, final String cleTraduction,
            final Object... arguments) {
        final Component message = Component.m_237110_(cleTraduction, arguments);
        destinataire.m_213846_(
                Component.m_237110_("chat.type.text", FakeTabEntry.PSEUDO, message));
    }

    /** Une phrase au hasard parmi les banales : « le serveur est vivant ». */
    public static void repliqueAmbiante(final MinecraftServer server) {
        // Skipped when nobody is online, so the broadcast never goes to an empty server.
        if (server.m_6846_().m_11309_() == 0) {
            return; // personne pour l'entendre
        }
        // The drawn index runs from 0 to 9, so it must stay equal to the number of ambient
        // translation keys.
        dit(server, "chat.drvsacoche.ambiant." + ALEA.m_188503_(NB_REPLIQUES_AMBIANTES));
    }
}
