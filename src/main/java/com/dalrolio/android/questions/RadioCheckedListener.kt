package com.dalrolio.android.questions

import android.widget.CompoundButton
import com.dalrolio.android.messaging.qoc.RadioQuestionView

/** Checking a radio question's "other" option gives the text typed there as the answer. */
class RadioCheckedListener(private val view: RadioQuestionView) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            view.submitOtherAnswer()
        }
    }
}
