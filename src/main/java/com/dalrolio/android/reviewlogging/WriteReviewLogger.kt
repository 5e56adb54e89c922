package com.dalrolio.android.reviewlogging

import com.dalrolio.android.analytics.EventPublisher
import com.dalrolio.android.bunsen.snowplow.WriteReviewEvents
import com.dalrolio.android.consumer.feature.war.ui.war.logging.WarStateStoreEvents10
import com.dalrolio.android.warcontext.WarRevampContext

/** The log of a review being written, through the screens' [publisher]. */
class WriteReviewLogger(private val publisher: EventPublisher) {

    /** [event] happened to the review of [context]: it is logged with the business, the text's length and the stars. */
    data class Logged(val event: WriteReviewEvents, val businessId: String, val textLength: Int, val rating: Int)

    fun logEvent(event: WriteReviewEvents, context: WarRevampContext) {
        publisher.publish(Logged(event, context.businessId, context.reviewText.value.length, context.rating()))
    }

    fun logStateStoreEvent(businessId: String, identifier: WarStateStoreEvents10.EventIdentifier, previous: String?,
                           current: String?, extra: String?) {
        publisher.publish(WarStateStoreEvents10(businessId, identifier, previous, current))
    }
}
