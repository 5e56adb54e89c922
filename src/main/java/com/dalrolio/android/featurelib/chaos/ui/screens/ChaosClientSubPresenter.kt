package com.dalrolio.android.featurelib.chaos.ui.screens

import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.events.MviEvent as ViewEvent
import com.dalrolio.android.states.MviState as ViewState

/**
 * The client's sub-presenter of a screen, on the screen's bus.
 */
internal open class ChaosClientSubPresenter protected constructor(eventBus: EventBusRx) :
    AutoMviPresenter<ViewEvent, ViewState>(eventBus)
