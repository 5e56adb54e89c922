/*
 * Shows the question's answers as image choices in a RecyclerView, which a ComponentController
 * drives through a list adapter. The constructor sets up the adapter without dividers and shows
 * the list. bind turns each answer into an unchecked AnswerChoice with an icon looked up from its
 * image URL, then hands the list to the adapter. bindAnswer marks the matching choice as checked,
 * schedules a layout pass and forwards the answer to the listener. bind must run first, because
 * answerChoices is lateinit.
 */
package com.dalrolio.android.messaging.qoc

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dalrolio.android.R
import com.dalrolio.android.components.ListComponent as ChoiceAdapter
import com.dalrolio.android.answers.QuestionAnswer
import com.dalrolio.android.bento.core.ComponentController
import com.dalrolio.android.icons.AnswerMapper
import com.dalrolio.android.layout.LayoutRunnable
import com.dalrolio.android.model.messaging.app.QocQuestion
import com.dalrolio.android.questions.AnswerChoice
import com.dalrolio.android.questions.AnswerChoiceViewHolder
import com.dalrolio.android.questions.QuestionListener

/**
 * Simple image choice question that renders a recyclerview pull-out and updates the
 * "answered" state of a question when the user clicks a choice.
 */
class SimpleImageRadioQuestionView : QuestionView {

    private val choiceAdapter: ChoiceAdapter<QuestionView, AnswerChoice>
    /**
     * Set only by bind. Reading it earlier, as in bindAnswer, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var answerChoices: List<AnswerChoice>

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val recyclerView: RecyclerView = findViewById(R.id.image_radio_group_parent)
        val componentController = ComponentController(recyclerView)
        choiceAdapter = ChoiceAdapter(this, AnswerChoiceViewHolder::class.java, 3)
        componentController.addComponent(choiceAdapter)
        // The choices show without dividers; a choice is checked through bindAnswer.
        choiceAdapter.apply {
            setShowDivider(false)
            // Runs before any items exist. The choices arrive later through setItems in bind.
            notifyDataChanged()
        }
        findViewById<View?>(R.id.image_radio_group_parent)?.visibility = View.VISIBLE
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    override fun bindAnswer(answer: QuestionAnswer) {
        for (answerChoice in answerChoices) {
            // Uses == (equals) on the stored QuestionAnswer. For example, with three choices where
            // the answer equals the second, only the second is checked and the other two are
            // unchecked.
            answerChoice.isChecked = answerChoice.answer == answer
        }
        // post runs the LayoutRunnable after the current message, so it sees the updated checked
        // states.
        post(LayoutRunnable(this))
        // Unlike the radio view, this view reports the answer itself, each time bindAnswer is
        // called.
        answerListener?.onAnswer(answer)
    }

    override fun bind(question: QocQuestion, questionListener: QuestionListener): QuestionView {
        super.bind(question, questionListener)
        // Each choice starts unchecked. Its QuestionAnswer carries the question id, value and
        // label, so bindAnswer can match it.
        answerChoices = question.answers.map {
            AnswerChoice(
                it.value,
                context.getDrawable(AnswerMapper.getDrawableRes(it.imageUrl, false)),
                false,
                QuestionAnswer(null, question.id, it.value, it.label, isOther = false)
            )
        }
        choiceAdapter.setItems(answerChoices)
        return this@SimpleImageRadioQuestionView
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }
}
