package com.dalrolio.android.services.userlocation

import android.location.Location
import android.os.SystemClock

/**
 * A 'freshness' value to describe the freshness of a return value. effectively one of: At least
 * as new as now - secs
 */
enum class Recentness(private val secs: Long) {
    MINUTE(60L),
    MINUTE_5(5 * 60L),
    MINUTE_15(15 * 60L),
    HOUR(60 * 60L),
    DAY(24 * 60 * 60L);

    val millis: Long
        get() = secs * 1000

    fun satisfies(loc: Location?): Boolean {
        // Age is measured on the elapsed-realtime clock, so wall-clock changes do not affect it.
        // Exactly the bound counts as too old.
        return loc != null && millis > getOldness(loc.elapsedRealtimeNanos)
    }

    fun satisfies(timeNanos: Long?): Boolean {
        return timeNanos != null && millis > getOldness(timeNanos)
    }

    companion object {
        /** Milliseconds elapsed since the given elapsed-realtime timestamp in nanoseconds.  */
        @JvmStatic
        fun getOldness(timeNanos: Long): Long {
            // Nanoseconds to milliseconds: a fix taken 90,000,000,000 ns ago is 90,000 ms old,
            // which fails MINUTE (60,000) and passes MINUTE_5.
            fun millisSince(nanos: Long): Long {
                return (SystemClock.elapsedRealtimeNanos() - nanos) / 1000000
            }
            return millisSince(timeNanos)
        }
    }
}
