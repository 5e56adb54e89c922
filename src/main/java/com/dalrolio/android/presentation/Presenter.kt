package com.dalrolio.android.presentation

import androidx.lifecycle.Lifecycle
import com.dalrolio.android.annotations.HandlerDispatcher

/**
 * The presenter of an MVI triad: it handles the view events of type [Event].
 */
interface Presenter<out Event> : HandlerDispatcher {
    /** Dispatches a view event to its handler. */
    fun handleViewEvent(event: Any)

    /** Observes the lifecycle of the view. */
    fun observeLifecycle(lifecycle: Lifecycle)
}
