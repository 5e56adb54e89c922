package com.dalrolio.android.mvipresenter

import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.events.MviEvent
import com.dalrolio.android.states.MviState

/**
 * The presenter of an MVI screen whose states are of no one type: it handles the [Event]s its
 * view publishes on [eventBus] and posts any state back.
 */
abstract class BasePresenter<Event : MviEvent>(eventBus: EventBusRx) : AutoMviPresenter<Event, MviState>(eventBus)
