package com.dalrolio.android.errorpanel

import com.dalrolio.android.ui.panels.ErrorPanel.ErrorPanelListener

/** An error panel's retry button: the retry goes to the screen whose load failed. */
class ErrorPopulator(private val screen: ErrorPanelListener) : ErrorPanelListener {
    override fun onRetry() = screen.onRetry()
}
