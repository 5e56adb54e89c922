package com.dalrolio.android.appdata;

import android.os.Build;

/**
 * The Android release the app runs on.
 */
public final class AndroidVersion {

    private AndroidVersion() {
    }

    /**
     * True when the device runs the given API level or a later one.
     */
    public static boolean isAtLeast(int apiLevel) {
        return Build.VERSION.SDK_INT >= apiLevel;
    }
}
