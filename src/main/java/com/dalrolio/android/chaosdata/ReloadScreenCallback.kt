package com.dalrolio.android.chaosdata

import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.chaoscore.RefreshRequestedEvent
import com.dalrolio.android.ui.panels.ErrorPanel.ErrorPanelListener

/** The retry of a screen's error panel: the screen is fetched again. */
class ReloadScreenCallback(private val presenter: AutoMviPresenter<*, *>) : ErrorPanelListener {
    override fun onRetry() {
        presenter.eventBus.post(RefreshRequestedEvent(true))
    }
}
