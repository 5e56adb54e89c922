package com.dalrolio.android.viewtracking

import android.view.View
import com.dalrolio.android.analytics.iris.Iri
import com.dalrolio.android.measurement.MeasurementType

/** A screen whose views are tracked as they are seen. */
interface ViewTrackingOwner {
    fun getIri(): Iri
    fun getViewTracker(): ViewImpressionTracker
    fun trackView(view: View, measurementType: MeasurementType, businessId: String?)
}

/** The views of a screen tracked, each with what is measured of it. */
class ViewImpressionTracker(val screen: String) {
    class TrackedView(val view: View, val measurementType: MeasurementType, val businessId: String?)

    val trackedViews = ArrayList<TrackedView>()

    fun track(view: View, measurementType: MeasurementType, businessId: String?) {
        trackedViews.add(TrackedView(view, measurementType, businessId))
    }

    /** Forgets the views seen, so that they are logged again. */
    fun reset() {
        trackedViews.clear()
    }
}

/** Tracks a screen's views for it. */
class ViewTrackerDelegate(screen: String) {
    val tracker = ViewImpressionTracker(screen)

    fun trackView(view: View, measurementType: MeasurementType, businessId: String?) {
        tracker.track(view, measurementType, businessId)
    }
}
