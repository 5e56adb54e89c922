package com.dalrolio.android.services.job;

import android.location.Location;

import com.dalrolio.android.util.YelpLog;

import java.util.concurrent.TimeUnit;

/** Logs the background location fixes reported, and how long a queued report stays worth sending. */
public final class BltLocationLogger {
    /** A report queued longer than this (five minutes) is dropped: its location is stale. */
    public static final long MAX_JOB_AGE = TimeUnit.MINUTES.toMillis(5);

    private BltLocationLogger() {
    }

    public static void logLocation(String tag, Location location) {
        YelpLog.v(tag, "Location " + location.getLatitude() + "," + location.getLongitude()
                + " (accuracy " + location.getAccuracy() + " m) at " + location.getTime());
    }
}
