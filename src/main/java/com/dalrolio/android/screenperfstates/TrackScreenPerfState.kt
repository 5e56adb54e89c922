package com.dalrolio.android.screenperfstates

import com.dalrolio.android.measurement.MeasurementType

/** Asks the screen to time [measurementType] when its content is next drawn. */
data class TrackScreenPerfState(val measurementType: MeasurementType)
