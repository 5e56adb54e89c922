package com.dalrolio.android.automvi.view

import com.dalrolio.android.annotations.HandlerDispatcher
import com.dalrolio.android.automvi.core.bus.EventBusRx

/**
 * The view part of an MVI triad: it handles the states posted to its [eventBus].
 */
interface AutoMviView<Event, State> : HandlerDispatcher {
    val eventBus: EventBusRx
}
