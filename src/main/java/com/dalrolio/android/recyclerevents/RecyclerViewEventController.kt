package com.dalrolio.android.recyclerevents

import androidx.recyclerview.widget.RecyclerView
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.bento.core.ComponentController
import com.dalrolio.android.componentevents.ComponentsEvent

/**
 * Shows in [recyclerView] the components a presenter adds through [eventBus] (the components then
 * send their clicks on the same bus). Components added before the controller stood (the presenter
 * starts before the screen's list is set up) are taken from those announced.
 */
class RecyclerViewEventController(recyclerView: RecyclerView, eventBus: EventBusRx) {
    private val controller = ComponentController(recyclerView)

    init {
        ComponentsEvent.takeAnnounced().forEach { add(it) }
        eventBus.subscribeEvents { event ->
            if (event is ComponentsEvent.Add) {
                ComponentsEvent.taken(event)
                add(event)
            }
        }
    }

    private fun add(event: ComponentsEvent.Add) {
        event.components.forEach { controller.addComponent(it) }
    }
}
