// Stand-in for Minecraft: packed ARGB colour helpers.
package net.minecraft.util;

public final class ARGB {
    private ARGB() {
    }

    public static int color(int alpha, int rgb) {
        return alpha << 24 | rgb & 0xFFFFFF;
    }

    public static int white(float alpha) {
        return color(Math.round(alpha * 255f), 0xFFFFFF);
    }

    /** Blends two colours channel by channel in sRGB space. */
    public static int srgbLerp(float t, int from, int to) {
        int result = 0;
        for (int shift = 0; shift < 32; shift += 8) {
            int a = from >>> shift & 0xFF;
            int b = to >>> shift & 0xFF;
            result |= Math.round(a + (b - a) * t) << shift;
        }
        return result;
    }
}
