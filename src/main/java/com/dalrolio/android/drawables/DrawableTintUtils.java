package com.dalrolio.android.drawables;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Tints drawables for compound-drawable slots.
 */
public final class DrawableTintUtils {
    private DrawableTintUtils() {
    }

    /**
     * Tints the (wrapped) drawable with one colour and gives it the bounds it must keep.
     */
    public static Drawable tint(Drawable drawable, int tint, Rect bounds) {
        DrawableCompat.setTint(drawable, tint);
        drawable.setBounds(bounds);
        return drawable;
    }

    /**
     * The drawable tinted with one colour (a mutated copy, so other users of the same resource keep
     * their colour); null stays null.
     */
    public static Drawable tint(Drawable drawable, int tint) {
        if (drawable == null) {
            return null;
        }
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(wrapped, tint);
        return wrapped;
    }
}
