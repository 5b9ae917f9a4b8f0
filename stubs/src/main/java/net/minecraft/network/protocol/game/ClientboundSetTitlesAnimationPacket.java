// Stand-in for Minecraft's ClientboundSetTitlesAnimationPacket.
package net.minecraft.network.protocol.game;

public record ClientboundSetTitlesAnimationPacket(int fadeIn, int stay, int fadeOut) {
    @Override
    public String toString() {
        return "titles: fade in " + fadeIn + ", stay " + stay + ", fade out " + fadeOut;
    }
}
