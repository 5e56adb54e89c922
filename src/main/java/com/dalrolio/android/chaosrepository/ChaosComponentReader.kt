package com.dalrolio.android.chaosrepository

import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.chaosactions.ChaosAction
import com.dalrolio.android.chaoscomponents.ChaosComponentViewModel

/**
 * Reads the components of one type a feature adds to the Chaos screens (registered in Koin): the
 * view model of a component from its JSON-encoded model.
 */
interface ChaosComponentReader {
    val componentType: String

    /** A component may post its own view events on the screen's [eventBus]. */
    fun read(
        componentId: String,
        value: String,
        actionMapper: (List<ChaosAction>) -> () -> Unit,
        eventBus: EventBusRx,
    ): ChaosComponentViewModel
}
