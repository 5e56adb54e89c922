package com.dalrolio.android.eventbus

import com.dalrolio.android.automvi.core.bus.EventBusRx

/** The screen's bus that [bus] holds, made on first use. */
fun eventBusOf(bus: Lazy<EventBusRx>): EventBusRx = bus.value
