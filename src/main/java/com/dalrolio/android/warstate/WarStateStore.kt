package com.dalrolio.android.warstate

import com.dalrolio.android.analytics.EventPublisher
import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.analytics.iris.Iri
import com.dalrolio.android.consumer.feature.war.ui.war.logging.WarStateStoreEvents10
import com.dalrolio.android.consumer.feature.war.ui.war.revamp.composables.bizrecommendation.WarAnswerMapper
import com.dalrolio.android.metrics.AnalyticsTracker

/**
 * The revamped write-a-review screen's analytics: its views and events go to the app's
 * [AnalyticsTracker], the changes made to the review (stars, answers...) to the screens' [publisher].
 */
class WarStateStore(private val tracker: AnalyticsTracker, private val publisher: EventPublisher) {

    private val metrics = Metrics(tracker)

    fun metrics(): Metrics = metrics

    /** A post of the review started, with its stars, in the review session [sessionId]. */
    fun onReviewSubmitted(rating: Int, sessionId: String?) {
        tracker.trackEvent(EventIri.ReviewWritePost, mapOf("rating" to rating, "session_id" to sessionId))
    }

    /** A value of the review of [businessId] changed ([identifier] names it) from [previous] to [current]. */
    fun logEvent(businessId: String, identifier: WarStateStoreEvents10.EventIdentifier, previous: String?, current: String?) {
        publisher.publish(WarStateStoreEvents10(businessId, identifier, previous, current))
    }

    private val answers = mutableMapOf<String, WarAnswerMapper.Answer>()

    /** The answer given for [businessId] to whether the user recommends it, kept while the app runs. */
    fun logQuestionAnswered(businessId: String, answer: WarAnswerMapper.Answer) {
        answers[businessId] = answer
    }

    /** An answer of the review of [businessId] changed. */
    fun logAnswerChanged(businessId: String, identifier: WarStateStoreEvents10.EventIdentifier, previous: String?, current: String?) =
        logEvent(businessId, identifier, previous, current)

    /** The screen's views and events as the tracker logs them. */
    class Metrics(private val tracker: AnalyticsTracker) {
        fun trackView(iri: Iri) = tracker.trackView(iri)

        fun logView(iri: Iri) = tracker.trackView(iri)

        fun logEvent(iri: Iri, name: String, value: Any?) = tracker.track(iri, name, value)

        /** The event [iri] with one parameter. */
        fun log(iri: Iri, name: String, value: Any?) = tracker.track(iri, name, value)
    }
}
