package com.dalrolio.android.appdata;

import android.os.Build;

/** Facts about the device the app runs on. */
public class DeviceInfo {

    /** Whether the platform's API level is below the given one. */
    public static boolean versionIsBelow(int apiLevel) {
        return Build.VERSION.SDK_INT < apiLevel;
    }
}
