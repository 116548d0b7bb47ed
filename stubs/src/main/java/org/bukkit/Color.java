// Stand-in for the Bukkit 1.12.2 API (see README).
package org.bukkit;

public final class Color {
    public static final Color AQUA = fromRGB(0x00FFFF), RED = fromRGB(0xFF0000), GREEN = fromRGB(0x008000),
            BLACK = fromRGB(0x000000);

    private final int rgb;

    private Color(int rgb) {
        this.rgb = rgb;
    }

    /**
     * Unlike Bukkit, no check rejects values above 0xFFFFFF.
     */
    public static Color fromRGB(int rgb) {
        return new Color(rgb);
    }

    public int asRGB() {
        return rgb;
    }
}
