package com.welvirio.sacoche.event;

import com.mojang.authlib.properties.PropertyMap;

import io.netty.buffer.Unpooled;

import java.nio.charset.StandardCharsets;
import java.util.EnumSet;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundPlayerInfoUpdatePacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.GameType;

/**
 * Le nom de La Sacoche dans la liste de tab, « comme un vrai joueur ».
 * <p>
 * Le paquet d'infos joueur est écrit à la main : une seule entrée, avec un UUID fixe, le pseudo
 * de La Sacoche, aucune propriété de profil et un nom d'affichage en rouge foncé et gras.
 */
public final class FakeTabEntry {

    /** Pseudo de La Sacoche. */
    public static final String PSEUDO = "La_Sacoche_a_DRV";

    /**
     * UUID fixe, toujours le même, à chaque lancement : la tab traite un nouvel envoi comme une
     * mise à jour de la même entrée.
     */
    public static final UUID UUID_DRV =
            UUID.nameUUIDFromBytes(("DRV:" + PSEUDO).getBytes(StandardCharsets.UTF_8));

    /** Les actions écrites dans le paquet, dans l'ordre où les champs suivent. */
    private static final EnumSet<ClientboundPlayerInfoUpdatePacket.Action> ACTIONS = EnumSet.of(
            ClientboundPlayerInfoUpdatePacket.Action.ADD_PLAYER,
            ClientboundPlayerInfoUpdatePacket.Action.UPDATE_GAME_MODE,
            ClientboundPlayerInfoUpdatePacket.Action.UPDATE_LISTED,
            ClientboundPlayerInfoUpdatePacket.Action.UPDATE_LATENCY,
            ClientboundPlayerInfoUpdatePacket.Action.UPDATE_DISPLAY_NAME);

    private FakeTabEntry() {
    }

    /** Envoie l'entrée de La Sacoche dans la tab du destinataire. */
    public static void send(final ServerPlayer destinataire) {
        final FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        // The action set is written first and the client reads the per-entry fields in that same
        // action order, so the writes below must follow the order of ACTIONS exactly.
        buf.m_245616_(ACTIONS, ClientboundPlayerInfoUpdatePacket.Action.class);
        buf.m_130130_(1); // une entrée

        // ---- ADD_PLAYER : profil
        buf.m_130077_(UUID_DRV);
        // The limit is 16 characters, and PSEUDO is exactly 16 long, so a longer name fails this
        // write.
        buf.m_130072_(PSEUDO, 16);
        buf.m_246636_(new PropertyMap()); // aucune propriété : skin par défaut

        buf.m_130130_(GameType.SURVIVAL.m_46392_()); // UPDATE_GAME_MODE
        buf.writeBoolean(true);                // UPDATE_LISTED : affiché dans la tab
        // The latency value is fixed, so the connection bars never reflect a real ping.
        buf.m_130130_(666);                    // UPDATE_LATENCY

        // UPDATE_DISPLAY_NAME : champ nullable
        buf.m_236821_(nomAffiche(), (b, c) -> b.m_130083_(c));

        // The packet is decoded back from the buffer, so any mismatch between ACTIONS and the
        // fields written above breaks here rather than on the client.
        destinataire.f_8906_.m_9829_(new ClientboundPlayerInfoUpdatePacket(buf));
    }

    /** Le nom d'affichage fixe : gras, rouge foncé. */
    private static Component nomAffiche() {
        return Component.m_237115_("entity.drvsacoche.sacoche")
                .m_130944_(ChatFormatting.DARK_RED, ChatFormatting.BOLD);
    }
}
