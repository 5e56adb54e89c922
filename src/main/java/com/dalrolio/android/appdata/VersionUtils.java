package com.dalrolio.android.appdata;

import android.os.Build;

/**
 * Checks of the Android version the app runs on.
 */
public final class VersionUtils {

    private VersionUtils() {
    }

    public static boolean isAtLeastApiLevel(int apiLevel) {
        return Build.VERSION.SDK_INT >= apiLevel;
    }
}
