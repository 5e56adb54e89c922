package com.dalrolio.android.eventlogging

import com.dalrolio.android.analytics.iris.Iri
import com.dalrolio.android.metrics.AnalyticsTracker

/** Logs an event with a bundle of parameters to the app's analytics. */
class EventIriBundleLogger(private val tracker: AnalyticsTracker) {
    fun log(iri: Iri, params: Map<String, Any?>?) = tracker.logIri(iri, null, params)
}
