package com.dalrolio.android.clicklisteners

import android.view.View
import com.dalrolio.android.ui.activities.reservations.WaitlistSurveyContract.WaitlistSurveyDismissAction
import com.dalrolio.android.ui.activities.reservations.waitlistsurvey.ActivityWaitlistSurveyBottomSheet

/**
 * A button of the waitlist survey sheet, told apart by its code: 0 to 3 the answers in order,
 * [SEND] the call to action, [CLOSE] the thank-you's close button.
 */
class WaitlistSurveyClickListener(
    private val activity: ActivityWaitlistSurveyBottomSheet,
    private val code: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (code) {
            SEND -> activity.presenter.sendAnswer()
            CLOSE -> activity.presenter.dismissSurvey(WaitlistSurveyDismissAction.CLOSE_BUTTON)
            else -> activity.presenter.selectAnswer(code)
        }
    }

    companion object {
        const val SEND = 4
        const val CLOSE = 5
    }
}
