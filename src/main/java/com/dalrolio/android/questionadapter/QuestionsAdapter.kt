package com.dalrolio.android.questionadapter

import android.content.Context
import android.view.ViewGroup
import com.dalrolio.android.answers.QuestionAnswer
import com.dalrolio.android.attachmentpicker.AttachmentsHelper
import com.dalrolio.android.messaging.qoc.PhotosQuestionView
import com.dalrolio.android.model.messaging.app.QocQuestion
import com.dalrolio.android.qocquestions.QocAnswerListener
import com.dalrolio.android.qocquestions.QocQuestionPagerAdapter
import com.dalrolio.android.questionlistener.QuestionsListener

/**
 * The pages of a questions pager: the questions on the composer's pages, its answers going to
 * [listener]; a photos question picks its photos through [attachmentHelper] when that is enabled.
 */
class QuestionsAdapter(
    context: Context,
    listener: QuestionsListener,
    items: List<QocQuestion>,
    private val attachmentHelper: AttachmentsHelper
) : QocQuestionPagerAdapter(context, object : QocAnswerListener {
    override fun onAnswerSelected(answer: QuestionAnswer) = listener.onAnswerChanged(answer)

    override fun findPreviousAnswer(questionId: String): QuestionAnswer? = listener.getAnswer(questionId)
}, items, null) {

    var items: List<QocQuestion>
        get() = questions
        set(value) {
            questions = value
        }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = super.instantiateItem(container, position)
        if (view is PhotosQuestionView && attachmentHelper.enabled) {
            view.addPhotosButton?.let { attachmentHelper.bind(it, view.attachmentsList) }
        }
        return view
    }
}
