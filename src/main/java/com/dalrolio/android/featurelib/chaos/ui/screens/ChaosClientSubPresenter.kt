package com.dalrolio.android.featurelib.chaos.ui.screens

import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.events.MviEvent as ViewEvent
import com.dalrolio.android.states.MviState as ViewState

/**
 * Built with a null bus; subclasses get their bus later through the presenter base class.
 */
internal open class ChaosClientSubPresenter protected constructor() :
    AutoMviPresenter<ViewEvent, ViewState>(null)
