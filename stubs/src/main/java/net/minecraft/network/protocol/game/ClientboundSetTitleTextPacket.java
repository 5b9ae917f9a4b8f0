// Stand-in for Minecraft's ClientboundSetTitleTextPacket.
package net.minecraft.network.protocol.game;

import net.minecraft.network.chat.Component;

public record ClientboundSetTitleTextPacket(Component text) {
    @Override
    public String toString() {
        return "title: " + text;
    }
}
