package com.dalrolio.android.projectscomponents

import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.projectscontract.LoadPageAgainEvent

/** What the list's footer shows: the failure of the page after the last one shown, if it failed. */
class LoadingFooterViewModel {
    var error: Throwable? = null
}

/** The footer's taps: a retry asks the screen's presenter for the failed page again. */
class LoadingFooterPresenter(private val eventBus: EventBusRx) {
    fun onRetryClicked() {
        eventBus.sendEvent(LoadPageAgainEvent)
    }
}
