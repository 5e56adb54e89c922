package com.dalrolio.android.measurement

import android.os.SystemClock
import android.view.View
import com.dalrolio.android.util.YelpLog

/**
 * Measures the loading of the screen [screenName]: each moment ([MeasurementType]) is logged once,
 * with the time since the delegate was made.
 */
class MeasurementDelegate(screenName: String) {
    val screenConfig = ScreenConfig(screenName)
    private val start = SystemClock.elapsedRealtime()
    private val logged = HashSet<MeasurementType>()

    fun logMeasurement(view: View, measurementType: MeasurementType, details: String?) {
        if (logged.add(measurementType)) {
            YelpLog.d(screenConfig.screenName, "$measurementType after ${SystemClock.elapsedRealtime() - start} ms" + (details?.let { ": $it" } ?: ""))
        }
    }
}
