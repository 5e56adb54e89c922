package com.dalrolio.android.appdata;

import android.os.Build;

/**
 * The Android release the app runs on.
 */
public final class ApiLevel {

    private ApiLevel() {
    }

    /** Whether the device runs the given API level or a later one. */
    public static boolean isAtLeast(int level) {
        return Build.VERSION.SDK_INT >= level;
    }
}
