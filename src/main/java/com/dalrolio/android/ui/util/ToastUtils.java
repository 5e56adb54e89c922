package com.dalrolio.android.ui.util;

import android.widget.TextView;
import android.widget.Toast;

import com.dalrolio.android.appdata.AppData;

/**
 * Shows toasts over the running application, from anywhere (models included).
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    /**
     * @param duration {@link Toast#LENGTH_SHORT} (0) or {@link Toast#LENGTH_LONG} (1)
     */
    public static void showToast(int stringResId, int duration) {
        Toast.makeText(AppData.instance(), stringResId, duration).show();
    }

    public static void showToast(CharSequence text, int duration) {
        Toast.makeText(AppData.instance(), text, duration).show();
    }

    public static void show(int stringResId, int duration) {
        showToast(stringResId, duration);
    }

    public static void show(CharSequence text, int duration) {
        showToast(text, duration);
    }

    public static void showRes(int stringResId, int duration) {
        showToast(stringResId, duration);
    }

    /** Gives a text shown over a picture (a toast's or a camera's) its color and opacity. */
    public static void applyTextColor(TextView view, int color, float alpha) {
        view.setTextColor(color);
        view.setAlpha(alpha);
    }

    /** The dialog Google Play services gives for its error code (the services missing, to update, ...). */
    public static android.app.Dialog createErrorDialog(android.app.Activity activity, int errorCode) {
        return com.google.android.gms.common.GoogleApiAvailability.getInstance().getErrorDialog(activity, errorCode, 0);
    }

    /** The drawable tinted with the color; mutated first so others loaded from the same resource keep their color. */
    public static android.graphics.drawable.Drawable tintDrawable(android.graphics.drawable.Drawable drawable, int color) {
        android.graphics.drawable.Drawable tinted = drawable.mutate();
        tinted.setTint(color);
        return tinted;
    }
}
