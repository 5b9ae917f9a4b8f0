// Stand-in for Minecraft's ServerGamePacketListenerImpl: prints what the player receives.
package net.minecraft.server.network;

import net.minecraft.server.level.ServerPlayer;

public class ServerGamePacketListenerImpl {
    private final ServerPlayer player;

    public ServerGamePacketListenerImpl(ServerPlayer player) {
        this.player = player;
    }

    public void m_9829_(Object packet) {
        player.print(packet.toString());
    }
}
