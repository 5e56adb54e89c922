package com.dalrolio.android.measurement

import android.view.View

/** A screen whose loading moments are measured. */
interface MeasurementHost {
    fun logMeasurement(view: View, measurementType: MeasurementType, details: String?)

    fun getScreenConfig(): ScreenConfig
}
