/*
 * Shows a single-choice question as a list of icon-labelled choices in a RecyclerView, driven by a
 * ListComponent registered with a component controller. bindQuestion turns each answer into an
 * ImageRadioChoice carrying its label, a drawable and the QuestionResponse it stands for, then
 * hands that list to the adapter. bindAnswer marks the choice whose response equals the given one,
 * refreshes the list and reports the answer; bindQuestion must run first, because answerChoices is
 * lateinit.
 */
package com.dalrolio.android.messaging.qoc.questionview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dalrolio.android.R
import com.dalrolio.android.bento.core.ComponentController as RecyclerViewComponentController
import com.dalrolio.android.components.ListComponent
import com.dalrolio.android.model.messaging.app.QocQuestion
import com.dalrolio.android.qocflow.QocAnswerListener
import com.dalrolio.android.qocicons.QocIconStyle
import com.dalrolio.android.qocmodels.QuestionResponse
import com.dalrolio.android.questionviews.ImageRadioChoice
import com.dalrolio.android.questionviews.ImageRadioChoiceViewHolder

class SimpleImageRadioQuestionView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    QuestionView(context, attrs, defStyleAttr) {
    private lateinit var answerChoices: List<ImageRadioChoice>
    private val choiceAdapter: ListComponent<QuestionView, ImageRadioChoice>

    constructor(context: Context, set: AttributeSet?) : this(context, set, DEFAULT_INDEX)

    init {
        // The cast throws if the layout lacks image_radio_group_parent or if that view is not a
        // RecyclerView.
        val groupLayout = findViewById<View>(R.id.image_radio_group_parent) as RecyclerView
        val componentController = RecyclerViewComponentController(groupLayout)
        choiceAdapter = ListComponent(this, ImageRadioChoiceViewHolder::class.java, 3)
        componentController.addComponent(choiceAdapter)
        choiceAdapter.setShowDivider(false)
        findViewById<View>(R.id.image_radio_group_parent)?.let { it.visibility = VISIBLE }
    }

    override fun bindQuestion(question: QocQuestion, answerListener: QocAnswerListener): QuestionView {
        super.bindQuestion(question, answerListener)

        // Each icon comes from the SOLID_BUBBLE style, keyed by the answer's iconName;
        // ContextCompat.getDrawable can return null, and that value goes into the choice.
        answerChoices = question.answers.map { answerOption ->
            ImageRadioChoice(
                answerOption.text,
                ContextCompat.getDrawable(
                    context,
                    QocIconStyle.SOLID_BUBBLE.getIconRes(answerOption.iconName, true)
                ), QuestionResponse(
                    question.alias,
                    answerOption.text,
                    answerOption.id
                )
            )
        }
        choiceAdapter.setItems(answerChoices)

        return this
    }

    override fun bindAnswer(answer: QuestionResponse) {
        // Selection follows QuestionResponse equality, so only choices equal to answer end up
        // selected and every other choice is cleared.
        answerChoices.forEach { answerChoice ->
            answerChoice.isSelected = answerChoice.response == answer
        }
        // The refresh is posted to the view's message queue and runs later, while the listener
        // below is notified right away.
        post { choiceAdapter.setItems(answerChoices) }
        answerListener?.onAnswer(answer)
    }
    companion object {
        private const val DEFAULT_INDEX = 0
    }
}
