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
