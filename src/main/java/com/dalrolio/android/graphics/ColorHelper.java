package com.dalrolio.android.graphics;

/**
 * Colour arithmetic on packed ARGB ints.
 */
public final class ColorHelper {

    private ColorHelper() {
    }

    /** The colour with its alpha replaced by alpha (0 transparent to 255 opaque). */
    public static int withAlpha(int color, int alpha) {
        return (color & 0x00ffffff) | ((alpha & 0xff) << 24);
    }
}
