package com.dalrolio.android.g8

import com.dalrolio.android.events.EventBusProviders
import com.dalrolio.android.automvi.core.bus.EventBusRx

/** Hands a view's event bus to the presenter it creates. */
object EventBusProvidersFactory {
    @JvmStatic
    fun create(bus: EventBusRx): EventBusProviders = EventBusProviders.from(bus)
}
