package com.dalrolio.android.sdui

import com.dalrolio.android.automvi.core.bus.EventBusRx

/** Builds the component a message's server-driven content names, from its type and parameters. */
interface SduiComponentFactory {
    fun createComponent(componentType: String, parameters: String, parent: Any?, eventBus: EventBusRx): SduiComponent?
}
