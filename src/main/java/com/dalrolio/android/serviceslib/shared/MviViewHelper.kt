package com.dalrolio.android.serviceslib.shared

import androidx.lifecycle.Lifecycle
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.view.BaseMviViewHelper
import com.dalrolio.android.events.MviEvent
import com.dalrolio.android.presentation.Presenter
import com.dalrolio.android.states.MviState

/**
 * Simple MVI View Helper implementation that uses the given [EventBusRx],
 * or the default event bus of [BaseMviViewHelper] when none is given.
 */
class MviViewHelper<Event : MviEvent, State : MviState>(
    rx: EventBusRx? = null
) : BaseMviViewHelper<Event, State>() {

    /**
     * A null constructor argument falls back to the inherited default bus, so callers that pass
     * nothing still get a working bus.
     */
    override val eventBus: EventBusRx = rx ?: defaultEventBus

    /** Connects the bus and the screen's [presenter] (its `stateObservable()`) to [lifecycle]. */
    fun subscribe(lifecycle: Lifecycle, presenter: Presenter<Event>) = bindLifecycle(lifecycle, presenter)
}
