// Stand-in for Minecraft's Mth.
package net.minecraft.util;

public final class Mth {
    private Mth() {}

    public static float m_14031_(float radians) {
        // Exact; Minecraft reads a 65536-entry table.
        return (float) Math.sin(radians);
    }

    public static float m_14089_(float radians) {
        return (float) Math.cos(radians);
    }

    /** Wraps an angle into [-180, 180). */
    public static float m_14177_(float degrees) {
        float wrapped = degrees % 360F;
        if (wrapped >= 180F) {
            wrapped -= 360F;
        }
        return wrapped < -180F ? wrapped + 360F : wrapped;
    }
}
