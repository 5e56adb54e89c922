package com.dalrolio.android.warstate

import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.metrics.AnalyticsTracker

/** The revamped write-a-review screen's analytics: its views and events go to the app's [AnalyticsTracker]. */
class WarStateStore(private val tracker: AnalyticsTracker) {

    fun metrics(): AnalyticsTracker = tracker

    /** A post of the review started, with its stars, in the review session [sessionId]. */
    fun onReviewSubmitted(rating: Int, sessionId: String?) {
        tracker.trackEvent(EventIri.ReviewWritePost, mapOf("rating" to rating, "session_id" to sessionId))
    }
}
