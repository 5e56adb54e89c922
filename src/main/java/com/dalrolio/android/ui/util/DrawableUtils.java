package com.dalrolio.android.ui.util;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Tinting of icons and drawables in the app's colours.
 */
public final class DrawableUtils {

    private DrawableUtils() {
    }

    /** A tintable copy of the drawable (wraps it on platforms that need it). */
    public static Drawable wrap(Drawable drawable) {
        return DrawableCompat.wrap(drawable);
    }

    public static Drawable unwrap(Drawable drawable) {
        return DrawableCompat.unwrap(drawable);
    }

    public static void setTint(Drawable drawable, int color) {
        DrawableCompat.setTint(drawable, color);
    }

    /** A tinted copy of the drawable; the drawable itself and others from its resource keep their colour. */
    public static Drawable tint(Drawable drawable, int color) {
        Drawable tinted = wrap(drawable.mutate());
        setTint(tinted, color);
        return tinted;
    }

    /** Tints the text's compound drawables (as tintCompoundDrawables). */
    public static void tint(TextView view, int color) {
        tintCompoundDrawables(view, color);
    }

    /** Tints each of the text's compound drawables (left, top, right, bottom) that it has. */
    public static void tintCompoundDrawables(TextView view, int color) {
        Drawable[] drawables = view.getCompoundDrawables();
        for (int i = 0; i < drawables.length; i++) {
            if (drawables[i] != null) {
                drawables[i] = tint(drawables[i], color);
            }
        }
        view.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    public static Drawable getDrawable(Resources resources, int drawableId, Resources.Theme theme) {
        return ResourcesCompat.getDrawable(resources, drawableId, theme);
    }
}
