/*
 * Shows a question's answers as selectable image choices held by a ChoiceAdapter in a
 * RecyclerView. bindQuestion turns each answer into an ImageChoice that carries its icon and a
 * prebuilt QuestionAnswer. setAnswer marks the matching choice selected, posts a layout refresh
 * and forwards the answer to the listener.
 */
package com.dalrolio.android.messaging.qoc.pablo

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dalrolio.android.R
import com.dalrolio.android.qocmodels.QuestionAnswer
import com.dalrolio.android.layoutnotify.NotifyLayoutRunnable
import com.dalrolio.android.componentconfig.DefaultComponentConfig
import com.dalrolio.android.qoc.QuestionListener
import com.dalrolio.android.imagechoice.ImageChoice
import com.dalrolio.android.imagechoice.ImageChoiceViewHolder
import com.dalrolio.android.model.messaging.app.QocQuestion
import com.dalrolio.android.answericons.AnswerMapper
import com.dalrolio.android.bento.core.ComponentController
import com.dalrolio.android.componentlists.ChoiceAdapter

/**
 * Shows a question's answers as image choices, of which one is selected.
 */
class PabloSimpleImageRadioQuestionView : PabloQuestionView {
    /**
     * Assigned in bindQuestion, so calling setAnswer before binding throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var answerChoices: List<ImageChoice>

    val adapter: ChoiceAdapter<PabloQuestionView, ImageChoice>

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        val recyclerView = findViewById<RecyclerView>(R.id.image_radio_group_parent)
        val layoutController = ComponentController(recyclerView, 1, DefaultComponentConfig)
        // The adapter is registered with the controller while still empty; items arrive in
        // bindQuestion.
        adapter = ChoiceAdapter<PabloQuestionView, ImageChoice>(this, ImageChoiceViewHolder::class.java, TRANSFER_WIDTH).also {
            layoutController.addComponent(it)
        }
        adapter.showDivider = false
        adapter.notifyChanged()
        findViewById<View>(R.id.image_radio_group_parent)?.visibility = View.VISIBLE
    }

    override fun setAnswer(answer: QuestionAnswer) {
        answerChoices.forEach {
            // Only choices whose stored answer equals the given one stay selected; every other
            // choice is cleared.
            it.isSelected = it.answer == answer
        }

        post(NotifyLayoutRunnable(this))
        // Forwards the answer on every call, even when the same choice was already selected.
        listener?.onAnswer(answer)
    }

    override fun bindQuestion(question: QocQuestion, listener: QuestionListener): PabloQuestionView {
        super.bindQuestion(question, listener)

        // Each choice gets the answer text, an icon resolved by AnswerMapper, an unselected state,
        // and the QuestionAnswer that setAnswer later compares against.
        answerChoices = question.answers.map {
            ImageChoice(
                    it.text,
                    context.getDrawable(AnswerMapper.iconResFor(it.icon, true)),
                    false,
                    QuestionAnswer(null, question.id, it.text, it.id, false))
        }

        // Replaces the items rather than appending, so binding again shows only the new question's
        // answers.
        adapter.items.clear()
        adapter.items.addAll(answerChoices)
        adapter.notifyChanged()
        return this
    }

    companion object {
        private const val TRANSFER_WIDTH = 3
    }
}
