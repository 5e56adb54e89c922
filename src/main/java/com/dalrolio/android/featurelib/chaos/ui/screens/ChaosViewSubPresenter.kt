package com.dalrolio.android.featurelib.chaos.ui.screens

import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.events.MviEvent as ViewEvent
import com.dalrolio.android.states.MviState as ViewState

/**
 * Base for optional sub-presenters; disabled unless a subclass overrides isEnabled.
 */
internal open class ChaosViewSubPresenter : AutoMviPresenter<ViewEvent, ViewState> {
    constructor(eventBus: EventBusRx) : super(eventBus)

    open fun isEnabled(): Boolean = false

    /**
     * Whether it shows the screen's loading itself (the screen then shows no loading of its own):
     * an enabled one does, with the state it posts when asked.
     */
    open fun handlesLoadingState(): Boolean = isEnabled()
}
