package com.dalrolio.android.analytics

import android.util.Log
import com.dalrolio.android.analytics.iris.Iri
import com.dalrolio.android.metrics.AnalyticsTracker

/**
 * The app's [EventPublisher]: an IRI goes to the analytics [tracker] (an [AnalyticsEvent] with its
 * parameters); the screens' own event classes (a click, a view, with the ids they carry) go to the
 * device log under their name with what they carry, as the tracker logs its IRIs.
 */
class AnalyticsEventPublisher(private val tracker: AnalyticsTracker) : EventPublisher {

    override fun publish(event: Any) {
        when (event) {
            is AnalyticsEvent -> tracker.logIri(event.iri, null, event.params)
            is Iri -> tracker.logIri(event, null, null)
            else -> Log.i(TAG, event.toString())
        }
    }

    private companion object {
        const val TAG = "EventPublisher"
    }
}
