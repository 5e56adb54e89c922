package com.dalrolio.android.timing

import android.os.SystemClock
import com.dalrolio.android.analytics.iris.TimingIri
import com.dalrolio.android.appdata.AppData
import java.util.concurrent.ConcurrentHashMap

/**
 * Measures the app's timings: [start] marks when one begins, [finish] logs its IRI with the time
 * taken in milliseconds ("duration"). A timing finished without a start, or twice, logs nothing.
 * A screen may keep one timing as an instance, started and finished without naming its IRI again.
 */
class TimingTracker(private val iri: TimingIri) {

    fun start() = start(iri)

    fun finish() = finish(iri)

    /** The end of each phase of a screen's start (the clock's milliseconds), which [report] logs. */
    @JvmField var startTime = 0L
    @JvmField var superCreatedTime = 0L
    @JvmField var contentViewSetTime = 0L
    @JvmField var viewsBoundTime = 0L
    @JvmField var presenterCreatedTime = 0L
    @JvmField var presenterSetTime = 0L
    @JvmField var presenterStartedTime = 0L
    @JvmField var endTime = 0L

    /** Logs the IRI with the time each phase of the start took, and the whole ("duration"). */
    fun report() {
        AppData.logIri(iri, mapOf<String, Any>(
            "super_created" to superCreatedTime - startTime,
            "content_view_set" to contentViewSetTime - superCreatedTime,
            "views_bound" to viewsBoundTime - contentViewSetTime,
            "presenter_created" to presenterCreatedTime - viewsBoundTime,
            "presenter_set" to presenterSetTime - presenterCreatedTime,
            "presenter_started" to presenterStartedTime - presenterSetTime,
            "duration" to endTime - startTime))
    }

    companion object {
        private val startTimes = ConcurrentHashMap<TimingIri, Long>()

        @JvmStatic
        fun start(iri: TimingIri) {
            startTimes[iri] = SystemClock.elapsedRealtime()
        }

        @JvmStatic
        fun startTiming(iri: TimingIri) = start(iri)

        @JvmStatic
        fun finish(iri: TimingIri) {
            val started = startTimes.remove(iri) ?: return
            AppData.logIri(iri, mapOf<String, Any>("duration" to SystemClock.elapsedRealtime() - started))
        }

        @JvmStatic
        fun stop(iri: TimingIri) = finish(iri)

        @JvmStatic
        fun logTiming(iri: TimingIri) = finish(iri)

        @JvmStatic
        fun stopTiming(iri: TimingIri) = finish(iri)

        /** The timings, for callers that name them through an instance. */
        @JvmStatic
        val instance: Companion
            get() = this
    }
}
