package com.dalrolio.android.toast;

import android.widget.Toast;

import com.dalrolio.android.appdata.AppData;

/**
 * Shows a toast over whatever screen is up, from the application's context.
 */
public final class ToastHelper {

    private ToastHelper() {
    }

    /** @param duration {@link Toast#LENGTH_SHORT} (0) or {@link Toast#LENGTH_LONG} (1) */
    public static void showTextToast(CharSequence text, int duration) {
        Toast.makeText(AppData.instance(), text, duration).show();
    }

    public static void showResourceToast(int textRes, int duration) {
        showTextToast(AppData.instance().getString(textRes), duration);
    }
}
