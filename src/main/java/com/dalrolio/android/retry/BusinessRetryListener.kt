package com.dalrolio.android.retry

import com.dalrolio.android.checkins.ui.checkin.reviewsatcheckin.CheckInEvent
import com.dalrolio.android.support.automvi.view.YelpMviFragment
import com.dalrolio.android.ui.panels.ErrorPanel

/** The retry of a check-in step's error panel: the business is asked for again. */
class BusinessRetryListener(private val step: YelpMviFragment<CheckInEvent, *>) : ErrorPanel.ErrorPanelListener {
    override fun onRetry() {
        step.fireEvent(CheckInEvent.RetryBusinessRequestAction)
    }
}
