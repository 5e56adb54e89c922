package com.dalrolio.android.eventbus

import com.dalrolio.android.events.MviEvent
import com.dalrolio.android.states.MviState

/**
 * Sees the events and states of a bus before they are emitted.
 */
interface BusInterceptor {
    /** @return false to drop the event. */
    fun interceptEvent(bus: EventBus, event: MviEvent): Boolean

    /** Takes the state in place of the bus's streams. */
    fun interceptState(bus: EventBus, state: MviState)
}
