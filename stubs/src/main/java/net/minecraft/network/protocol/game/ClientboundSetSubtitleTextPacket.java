// Stand-in for Minecraft's ClientboundSetSubtitleTextPacket.
package net.minecraft.network.protocol.game;

import net.minecraft.network.chat.Component;

public record ClientboundSetSubtitleTextPacket(Component text) {
    @Override
    public String toString() {
        return "subtitle: " + text;
    }
}
