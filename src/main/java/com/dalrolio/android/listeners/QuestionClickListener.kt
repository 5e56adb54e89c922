package com.dalrolio.android.listeners

import android.view.View
import android.widget.RadioButton
import com.dalrolio.android.R
import com.dalrolio.android.answers.QuestionAnswer
import com.dalrolio.android.messaging.qoc.QuestionView
import com.dalrolio.android.questions.QuestionListener

/**
 * A tapped choice of a radio question is its answer (the choice the button's tag holds); the
 * question's "other" option is unchecked.
 */
class QuestionClickListener(
    private val listener: QuestionListener,
    private val questionView: QuestionView,
) : View.OnClickListener {
    override fun onClick(view: View) {
        questionView.findViewById<RadioButton>(R.id.other_radio_button)?.isChecked = false
        listener.onAnswer(QuestionAnswer(null, questionView.question?.id, view.tag as String?, false))
    }
}
