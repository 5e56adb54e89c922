package com.dalrolio.android.tracking

import android.os.SystemClock
import com.dalrolio.android.util.YelpLog

/**
 * Times how long a screen takes from its creation until it is left: [start] when it is created (or
 * shown again), [stop] when its view goes; the time is logged under the screen's name.
 */
class LoadingTracker {
    private var screen: String? = null
    private var startedAt = 0L

    fun start(screenName: String) {
        screen = screenName
        startedAt = SystemClock.elapsedRealtime()
    }

    /** Logs the time since [start]; does nothing when nothing is timed. */
    fun stop() {
        val name = screen ?: return
        YelpLog.d(name, "shown for ${SystemClock.elapsedRealtime() - startedAt} ms")
        screen = null
    }

    /** Starts timing [screenName] (the same as [start]). */
    fun trackScreen(screenName: String) = start(screenName)

    /** Stops timing (the same as [stop]). */
    fun clear() = stop()
}
