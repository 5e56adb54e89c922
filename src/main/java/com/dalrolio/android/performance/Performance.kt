package com.dalrolio.android.performance

import android.view.View
import androidx.fragment.app.Fragment
import com.dalrolio.android.measurement.MeasurementDelegate
import com.dalrolio.android.measurement.MeasurementType

/** The page whose loading is measured. */
data class PerformancePageInfo(val pageName: String)

/** A screen whose loading moments are measured. */
interface PerformanceTrackable {
    val pageInfo: PerformancePageInfo
    val shouldSkipTracking: Boolean

    fun getTrackedFragment(): Fragment

    fun trackMeasurement(view: View, measurementType: MeasurementType, details: String? = null)
}

/** Measures the page [pageName]: each moment once, with the time since the tracker was made. */
class PerformanceTracker(pageName: String) {
    val pageInfo = PerformancePageInfo(pageName)
    private val delegate = MeasurementDelegate(pageName)

    fun trackMeasurement(view: View, measurementType: MeasurementType, details: String?) {
        delegate.logMeasurement(view, measurementType, details)
    }
}
