package com.dalrolio.android.questions

import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import com.dalrolio.android.bento.core.ComponentViewHolder
import com.dalrolio.android.messaging.qoc.QuestionView

/** One choice of an image question: its image over its text, checked when picked; a tap picks it. */
class AnswerChoiceViewHolder : ComponentViewHolder<QuestionView, AnswerChoice>() {
    private lateinit var button: RadioButton

    override fun createView(parent: ViewGroup): View = RadioButton(parent.context).also { button = it }

    override fun bind(presenter: QuestionView, data: AnswerChoice) {
        button.text = data.text
        button.setCompoundDrawablesWithIntrinsicBounds(null, data.image, null, null)
        button.isChecked = data.isChecked
        button.setOnClickListener { presenter.bindAnswer(data.answer) }
    }
}
