package com.dalrolio.android.eventbus

import com.dalrolio.android.events.MviEvent

/**
 * A bus that view events are posted to.
 */
interface EventBus {
    fun post(event: MviEvent)
}
