package com.dalrolio.android.questionadapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.dalrolio.android.answers.QuestionAnswer
import com.dalrolio.android.attachmentpicker.AttachmentsHelper
import com.dalrolio.android.messaging.qoc.CheckboxQuestionView
import com.dalrolio.android.messaging.qoc.PhotosQuestionView
import com.dalrolio.android.messaging.qoc.QuestionView
import com.dalrolio.android.messaging.qoc.RadioQuestionView
import com.dalrolio.android.messaging.qoc.TextQuestionView
import com.dalrolio.android.model.messaging.app.QocQuestion
import com.dalrolio.android.questionlistener.QuestionsListener
import com.dalrolio.android.questions.QuestionListener

/**
 * The pages of a questions pager: one question view an item, its answers going to [listener], an
 * answer given before shown again; a photos question picks its photos through [attachmentHelper]
 * when that is enabled.
 */
class QuestionsAdapter(
    private val context: Context,
    private val listener: QuestionsListener,
    var items: List<QocQuestion>,
    private val attachmentHelper: AttachmentsHelper
) : PagerAdapter() {

    private val answers = object : QuestionListener {
        override fun onAnswer(answer: QuestionAnswer) = listener.onAnswerChanged(answer)

        override fun getAnswerValue(id: String): QuestionAnswer? = listener.getAnswer(id)
    }

    override fun getCount(): Int = items.size

    override fun isViewFromObject(view: View, page: Any): Boolean = view === page

    override fun getItemPosition(page: Any): Int = POSITION_NONE

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val question = items[position]
        val view = createView(question).bind(question, answers)
        view.tag = question
        listener.getAnswer(question.id)?.let { view.bindAnswer(it) }
        if (view is PhotosQuestionView && attachmentHelper.enabled) {
            view.addPhotosButton?.let { attachmentHelper.bind(it, view.attachmentsList) }
        }
        container.addView(view)
        return view
    }

    private fun createView(question: QocQuestion): QuestionView = when (question.type) {
        QocQuestion.Type.CHECKBOX -> CheckboxQuestionView(context, null)
        QocQuestion.Type.PHOTOS -> PhotosQuestionView(context, null)
        QocQuestion.Type.TEXT, QocQuestion.Type.LOCATION -> TextQuestionView(context)
        else -> RadioQuestionView(context, null)
    }

    override fun destroyItem(container: ViewGroup, position: Int, page: Any) {
        container.removeView(page as View)
    }
}
