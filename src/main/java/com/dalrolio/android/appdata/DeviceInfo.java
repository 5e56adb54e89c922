package com.dalrolio.android.appdata;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/** Facts about the device the app runs on. */
public class DeviceInfo {

    /** A part that can describe its state for a status report. */
    public interface StatusDumper {
        String dumpStatus();
    }

    private final Context mContext;

    public DeviceInfo(Context context) {
        mContext = context.getApplicationContext();
    }

    /** Whether the platform's API level is below the given one. */
    public static boolean versionIsBelow(int apiLevel) {
        return Build.VERSION.SDK_INT < apiLevel;
    }

    /** The device's Android id. */
    public String getAndroidId() {
        return Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** The screen's scale: pixels per density-independent pixel. */
    public static float getScreenScale() {
        return android.content.res.Resources.getSystem().getDisplayMetrics().density;
    }

    /** The id the app names this device by to the server: its Android id. */
    public String getDeviceId() {
        return getAndroidId();
    }

    /** The user agent the device's own HTTP stack names itself by. */
    public String getUserAgentString() {
        return System.getProperty("http.agent");
    }
}
