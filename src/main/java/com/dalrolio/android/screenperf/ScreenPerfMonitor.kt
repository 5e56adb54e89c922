package com.dalrolio.android.screenperf

import android.os.SystemClock
import com.dalrolio.android.measurement.MeasurementType

/**
 * The times a screen took, from its creation, to each moment measured; a cancelled monitor (the
 * screen showed an error) records no more.
 */
class ScreenPerfMonitor(val screenName: String) {
    private val startTime = SystemClock.elapsedRealtime()

    val measurements = LinkedHashMap<MeasurementType, Long>()

    var isCancelled = false
        private set

    fun record(measurementType: MeasurementType) {
        if (!isCancelled && !measurements.containsKey(measurementType)) {
            measurements[measurementType] = SystemClock.elapsedRealtime() - startTime
        }
    }

    fun cancel() {
        isCancelled = true
    }
}
