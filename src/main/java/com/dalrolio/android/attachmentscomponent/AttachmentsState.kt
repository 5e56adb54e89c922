package com.dalrolio.android.attachmentscomponent

import com.dalrolio.android.automvi.core.bus.EventBusRx
import java.util.WeakHashMap

/** The attachments component of a screen's bus: the photos (their URLs) attached to what it shows. */
class AttachmentsState private constructor(eventBus: EventBusRx) {
    var attachments: List<String> = emptyList()

    companion object {
        private val states = WeakHashMap<EventBusRx, AttachmentsState>()

        /** The attachments component of [eventBus] (one per bus). */
        fun on(eventBus: EventBusRx): AttachmentsState = synchronized(states) { states.getOrPut(eventBus) { AttachmentsState(eventBus) } }
    }
}
