/*
 * Routes clicks on the questions-on-composer screen to the presenter or closes the activity, with
 * the action fixed by the clickId given at construction; the clicked view is not used.
 */
package com.dalrolio.android.messaging.qoc

import android.view.View

class ViewClickListener(val clickId: Int,
                        val activityQuestionsOnComposer: ActivityQuestionsOnComposer): View.OnClickListener {

    override fun onClick(view: View?) {
        // Ids 1 and 4 both continue, 2 and 5 both reset; ids outside 0–5 do nothing.
        when (clickId) {
            COMPOSE_MESSAGE -> {
                activityQuestionsOnComposer.presenter.onContinueClicked()
            }
            RESET_QUESTIONS -> {
                activityQuestionsOnComposer.presenter.onResetClicked()
            }
            MESSAGE_INPUT -> {
                activityQuestionsOnComposer.presenter.onMessageInputClicked()
            }
            CLOSE -> {
                // Closing makes no presenter call.
                activityQuestionsOnComposer.finish()
            }
            NOT_AVAILABLE_CONTINUE -> {
                activityQuestionsOnComposer.presenter.onContinueClicked()
            }
            NOT_AVAILABLE_RESET -> {
                activityQuestionsOnComposer.presenter.onResetClicked()
            }
        }
    }

    companion object {
        private const val CLOSE = 0
        private const val COMPOSE_MESSAGE = 1
        private const val RESET_QUESTIONS = 2
        private const val MESSAGE_INPUT = 3
        private const val NOT_AVAILABLE_CONTINUE = 4
        private const val NOT_AVAILABLE_RESET = 5
    }
}
