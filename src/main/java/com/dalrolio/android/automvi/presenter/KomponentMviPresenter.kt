package com.dalrolio.android.automvi.presenter

import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.events.MviEvent
import com.dalrolio.android.states.MviState

/**
 * [BaseMviPresenter] whose event bus is expected to be an [EventBusRx]; the cast is checked
 * when an event has no handler.
 */
abstract class KomponentMviPresenter<Event : MviEvent, State : MviState> : BaseMviPresenter<Event, State>() {

    final override fun dispatchEvent(event: Event): Boolean {
        val delegate = super.dispatchEvent(event)
        // A false result means no handler is registered for the event's class.
        if (delegate == false) {
            // Throws ClassCastException here if the bus is not an EventBusRx; the value is
            // otherwise unused.
            val eventBusRx = eventBus as EventBusRx<Event, State>
        }

        return delegate
    }
}
