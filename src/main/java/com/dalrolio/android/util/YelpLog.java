package com.dalrolio.android.util;

import android.util.Log;

/**
 * The app's log. Errors meant for the remote error report go to the device log (the crash
 * reporter is not in the app yet).
 */
public final class YelpLog {

    private YelpLog() {
    }

    public static void remoteError(String tag, String message) {
        Log.e(tag, message);
    }

    public static void remoteError(Throwable error) {
        Log.e("YelpLog", String.valueOf(error.getMessage()), error);
    }
}
