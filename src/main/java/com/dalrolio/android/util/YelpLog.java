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

    /** The tag may be the logging object itself: its class names the entry. */
    public static void remoteError(Object tag, String message) {
        Log.e(tagOf(tag), String.valueOf(message));
    }

    public static void remoteError(Object tag, String message, Throwable error) {
        Log.e(tagOf(tag), String.valueOf(message), error);
    }

    public static void remoteError(Object tag, Throwable error) {
        Log.e(tagOf(tag), String.valueOf(error.getMessage()), error);
    }

    /** A step that the next remote error report will show. */
    public static void remoteBreadcrumb(String crumb) {
        Log.i("YelpLog", String.valueOf(crumb));
    }

    public static void e(Object tag, String message) {
        Log.e(tagOf(tag), String.valueOf(message));
    }

    public static void e(Object tag, String message, Throwable error) {
        Log.e(tagOf(tag), String.valueOf(message), error);
    }

    public static void w(Object tag, String message) {
        Log.w(tagOf(tag), String.valueOf(message));
    }

    public static void w(Object tag, String message, Throwable error) {
        Log.w(tagOf(tag), String.valueOf(message), error);
    }

    public static void i(Object tag, String message) {
        Log.i(tagOf(tag), String.valueOf(message));
    }

    public static void i(Object tag, String message, Throwable error) {
        Log.i(tagOf(tag), String.valueOf(message), error);
    }

    public static void d(Object tag, String message) {
        Log.d(tagOf(tag), String.valueOf(message));
    }

    public static void v(Object tag, String message) {
        Log.v(tagOf(tag), String.valueOf(message));
    }

    private static String tagOf(Object tag) {
        if (tag == null) {
            return "YelpLog";
        }
        return tag instanceof String ? (String) tag : tag.getClass().getSimpleName();
    }
}
