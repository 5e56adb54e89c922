package com.dalrolio.android.brand

import com.dalrolio.android.brandscreen.ui.components.multilocationmap.Location

/** Directions were asked for to the business location the brand screen's map shows. */
data class OpenDirectionsViewEvent(val lifecycleEvent: LocationSelected) {
    /** The business location picked on the map. */
    data class LocationSelected(val businessLocationUIModel: Location)
}
