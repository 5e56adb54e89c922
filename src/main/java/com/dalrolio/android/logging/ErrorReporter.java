package com.dalrolio.android.logging;

import com.dalrolio.android.util.YelpLog;

/**
 * Reports a fault the app recovered from to the remote log: what went wrong, the value that caused
 * it, and the area of the app it happened in.
 */
public final class ErrorReporter {

    private ErrorReporter() {
    }

    public static void report(String message, String value, String area) {
        YelpLog.remoteError(area, message + value);
    }
}
