package com.dalrolio.android.messaging

import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.view.AutoMviFragment

/** The bus as the conversation thread's views use it: what they publish goes to the thread's presenter. */
class ViewEventBus(val bus: EventBusRx) {
    fun publish(event: Any) = bus.post(event)
}

/** The thread's side of its MVI triad: the bus its views publish their events on. */
class MviDelegate(val eventBus: ViewEventBus)

/** The thread fragment's MVI delegate, over its own bus. */
val AutoMviFragment<*, *>.mviDelegate: MviDelegate
    get() = MviDelegate(ViewEventBus(eventBus))

/** A photo's address. */
fun com.dalrolio.android.model.network.Photo.url(): String? = getUrl()
