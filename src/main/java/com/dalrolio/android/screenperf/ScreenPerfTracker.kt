package com.dalrolio.android.screenperf

import android.view.View
import com.dalrolio.android.measurement.MeasurementType

/** A screen that times how long its content takes to show. */
interface ScreenPerfTracker {
    /** Times [measurementType] when [view] is next drawn. */
    fun trackScreenPerformance(view: View, measurementType: MeasurementType, label: String? = null)

    fun screenPerfMonitor(): ScreenPerfMonitor
}
