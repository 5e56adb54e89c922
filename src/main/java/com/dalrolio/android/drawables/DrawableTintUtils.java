package com.dalrolio.android.drawables;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Tints drawables.
 */
public final class DrawableTintUtils {

    private DrawableTintUtils() {
    }

    /**
     * Tints a drawable (one wrapped for tinting) with one color and gives it the bounds.
     */
    public static Drawable applyTint(Drawable drawable, int tint, Rect bounds) {
        DrawableCompat.setTint(drawable, tint);
        drawable.setBounds(bounds);
        return drawable;
    }
}
