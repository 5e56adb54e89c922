package com.dalrolio.android.qocquestions

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.dalrolio.android.answers.QuestionAnswer
import com.dalrolio.android.attachments.AttachmentsViewLoader
import com.dalrolio.android.messaging.qoc.CheckboxQuestionView
import com.dalrolio.android.messaging.qoc.PhotosQuestionView
import com.dalrolio.android.messaging.qoc.QuestionView
import com.dalrolio.android.messaging.qoc.RadioQuestionView
import com.dalrolio.android.messaging.qoc.SimpleImageRadioQuestionView
import com.dalrolio.android.messaging.qoc.TextQuestionView
import com.dalrolio.android.model.messaging.app.QocQuestion
import com.dalrolio.android.questions.QuestionListener

/**
 * The pages of the questions on the composer: one question view a question (radio, image choice,
 * checkbox, text, photos), tagged with its question, its answers going to [listener]; an answer given earlier is
 * shown again.
 */
open class QocQuestionPagerAdapter(
    private val context: Context,
    private val listener: QocAnswerListener,
    var questions: List<QocQuestion>,
    private val attachments: AttachmentsViewLoader?
) : PagerAdapter() {

    private val answers = object : QuestionListener {
        override fun onAnswer(answer: QuestionAnswer) = listener.onAnswerSelected(answer)

        override fun getAnswerValue(id: String): QuestionAnswer? = listener.findPreviousAnswer(id)
    }

    override fun getCount(): Int = questions.size

    override fun isViewFromObject(view: View, page: Any): Boolean = view === page

    override fun getItemPosition(page: Any): Int = POSITION_NONE

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val question = questions[position]
        // Taken before bind, which may report the page's blank or prefilled field over it.
        val previous = listener.findPreviousAnswer(question.id)
        val view = createView(question).bind(question, answers)
        view.tag = question
        previous?.let { view.bindAnswer(it) }
        container.addView(view)
        return view
    }

    protected open fun createView(question: QocQuestion): QuestionView = when (question.type) {
        QocQuestion.Type.CHECKBOX -> CheckboxQuestionView(context, null)
        QocQuestion.Type.PHOTOS -> PhotosQuestionView(context, null)
        QocQuestion.Type.TEXT, QocQuestion.Type.LOCATION -> TextQuestionView(context)
        QocQuestion.Type.RADIO_IMAGE, QocQuestion.Type.SIMPLE_IMAGE_RADIO -> SimpleImageRadioQuestionView(context, null)
        else -> RadioQuestionView(context, null)
    }

    override fun destroyItem(container: ViewGroup, position: Int, page: Any) {
        container.removeView(page as View)
    }
}
