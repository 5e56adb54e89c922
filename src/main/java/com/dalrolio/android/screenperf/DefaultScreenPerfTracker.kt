package com.dalrolio.android.screenperf

import android.view.View
import com.dalrolio.android.measurement.MeasurementType

/** Times a screen's moments once the view showing them is drawn. */
class DefaultScreenPerfTracker(screenName: String) : ScreenPerfTracker {
    val monitor = ScreenPerfMonitor(screenName)

    override fun trackScreenPerformance(view: View, measurementType: MeasurementType, label: String?) {
        view.post { monitor.record(measurementType) }
    }

    override fun screenPerfMonitor(): ScreenPerfMonitor = monitor
}
