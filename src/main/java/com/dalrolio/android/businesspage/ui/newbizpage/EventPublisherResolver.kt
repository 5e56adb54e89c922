package com.dalrolio.android.businesspage.ui.newbizpage

import com.dalrolio.android.events.EventPublisher
import com.dalrolio.android.zp1.c

class EventPublisherResolver(private val scope: c) : () -> Any {
    /**
     * Looks up the EventPublisher from the scope on each call, without parameters.
     */
    override fun invoke(): Any = scope.c(null, EventPublisher::class, null)
}
