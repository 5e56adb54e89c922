package com.dalrolio.android.tint;

import android.graphics.drawable.Drawable;

import com.dalrolio.android.ui.util.DrawableUtils;

/**
 * Tints images in one color.
 */
public final class ImageTinter {

    private ImageTinter() {
    }

    /** The drawable tinted in color (a tinted copy; the drawable itself is left as it is). */
    public static Drawable tint(Drawable drawable, int color) {
        return DrawableUtils.tint(drawable, color);
    }
}
