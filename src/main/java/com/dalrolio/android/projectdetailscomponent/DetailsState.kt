package com.dalrolio.android.projectdetailscomponent

import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.projectsdata.Project
import java.lang.ref.WeakReference
import java.util.WeakHashMap

/**
 * The project details component of a screen's [eventBus]: the project it shows; each new project
 * is posted to the bus for the screen to show.
 */
class DetailsState private constructor(eventBus: EventBusRx) {
    private val eventBus = WeakReference(eventBus)
    var project: Project? = null
        private set

    fun show(project: Project) {
        this.project = project
        eventBus.get()?.postState(this)
    }

    companion object {
        private val states = WeakHashMap<EventBusRx, DetailsState>()

        /** The details component of [eventBus] (one per bus). */
        fun on(eventBus: EventBusRx): DetailsState = synchronized(states) { states.getOrPut(eventBus) { DetailsState(eventBus) } }
    }
}
