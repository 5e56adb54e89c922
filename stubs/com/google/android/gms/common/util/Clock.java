/*
 * Stand-in for Google Play services' Clock (play-services-basement), which no registry the build reaches serves:
 * the time source the app's classes take, with the readings they call.
 */
package com.google.android.gms.common.util;

public interface Clock {

    /** Wall-clock time in milliseconds since the epoch. */
    long currentTimeMillis();

    /** Milliseconds since boot, sleep included (android.os.SystemClock.elapsedRealtime). */
    long elapsedRealtime();
}
