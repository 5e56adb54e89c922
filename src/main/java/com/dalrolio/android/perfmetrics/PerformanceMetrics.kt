package com.dalrolio.android.perfmetrics

import android.os.SystemClock

/**
 * The app's performance timers by name: each starts (or is backdated), stops and is finished,
 * its duration then kept.
 */
class PerformanceMetrics {
    class Timer {
        var startTime: Long = SystemClock.elapsedRealtime()
        var duration: Long? = null
            private set

        fun stop() {
            if (duration == null) {
                duration = SystemClock.elapsedRealtime() - startTime
            }
        }
    }

    private val timers = HashMap<String, Timer>()

    @Synchronized
    fun timer(name: String): Timer = timers.getOrPut(name) { Timer() }

    @Synchronized
    fun finish(name: String) {
        timer(name).stop()
    }

    companion object {
        const val APP_LAUNCH = "app_launch"
        const val HOME_ACTIVITY_CREATED = "home_activity_created"
    }
}
