package com.dalrolio.android.orderhistory

import com.dalrolio.android.ui.activities.platform.orderhistory.ActivityOrderHistory
import com.dalrolio.android.ui.panels.ErrorPanel.ErrorPanelListener

/** The order history's error panel button: loads the orders again. */
class ErrorRetryListener(private val activity: ActivityOrderHistory) : ErrorPanelListener {

    override fun onRetry() {
        activity.presenter.retry()
    }
}
