package com.dalrolio.android.questions

import android.widget.CompoundButton
import com.dalrolio.android.messaging.qoc.CheckboxQuestionView

/** Each box ticked or unticked gives the checkbox question's selections again. */
class CheckboxListener(private val view: CheckboxQuestionView) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        view.submitAnswer()
    }
}
