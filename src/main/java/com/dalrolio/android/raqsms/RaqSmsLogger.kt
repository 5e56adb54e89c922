package com.dalrolio.android.raqsms

import com.dalrolio.android.analytics.EventPublisher
import com.dalrolio.android.messaging.unclaimedbiz.log.RaqSmsUserAction

/** Logs the steps the user takes in the request-a-quote-by-text flow, with the business asked. */
class RaqSmsLogger(private val publisher: EventPublisher) {
    fun log(action: RaqSmsUserAction, businessId: String?) {
        publisher.publish(action.getLogActionEvent().apply { params["business_id"] = businessId })
    }

    fun logUserAction(action: RaqSmsUserAction, businessId: String?) = log(action, businessId)
}
