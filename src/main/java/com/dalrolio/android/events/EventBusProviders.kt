package com.dalrolio.android.events

import com.dalrolio.android.automvi.core.bus.EventBusRx

/** The event bus a presenter is handed, from the view that owns it. */
class EventBusProviders private constructor(val bus: EventBusRx) {
    companion object {
        @JvmStatic
        fun from(bus: EventBusRx) = EventBusProviders(bus)
    }
}
