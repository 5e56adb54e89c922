/*
 * Handles a button in the questions-on-composer dialog, with the action fixed by the clickId
 * chosen at construction rather than by which button was pressed. Both actions send a tracking
 * event with the given properties; only discarding also closes the activity.
 */
package com.dalrolio.android.messaging.qoc

import android.content.DialogInterface
import com.dalrolio.android.analytics.iris.EventIri

class DialogClickListener(
    val clickId: Int,
    val activityQuestionsOnComposer: ActivityQuestionsOnComposer,
    private val iriProps: Map<String, String>
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Any clickId other than 0 or 1 does nothing.
        when (clickId) {
            DISCARD_DRAFT -> {
                with(activityQuestionsOnComposer) {
                    presenter.trackEvent(EventIri.MessagingQocDialogDiscard, iriProps)
                    finish()
                }
            }
            CONTINUE -> {
                with(activityQuestionsOnComposer) {
                    presenter.trackEvent(EventIri.MessagingQocDialogContinue, iriProps)
                }
            }
        }
    }

    companion object {
        private const val DISCARD_DRAFT = 0
        private const val CONTINUE = 1
    }
}
