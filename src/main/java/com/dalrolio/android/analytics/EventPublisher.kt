package com.dalrolio.android.analytics

/** Sends the screens' analytics events to the analytics backend. */
interface EventPublisher {
    fun publish(event: Any)

    fun log(event: Any) = publish(event)
}
