/*
 * Base frame for every question type. It inflates the shared layout holding the question text,
 * stores the question and its listener, and requires each subclass to restore a saved answer
 * through selectAnswer. createView picks the subclass from the question type, calls setQuestion,
 * and only then applies any saved answer, so a subclass has built its option views before
 * selectAnswer runs.
 */
package com.dalrolio.android.ui.activities.messaging.qoc

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.dalrolio.android.R
import com.dalrolio.android.answers.QocSelectedAnswer
import com.dalrolio.android.serviceslib.attachments.AttachmentUIHelper
import com.dalrolio.android.experiments.Experiment
import com.dalrolio.android.model.network.v1.MessagingComposerQuestion
import com.dalrolio.android.qocviews.DatePickerQuestionView
import com.dalrolio.android.qocviews.DatePickerQuestions

abstract class QuestionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Kotlin runs initializers in declaration order. This block must stay above questionText, or
     * findViewById would run before the layout is inflated and return null.
     */
    init {
        inflate(context, R.layout.mb_standard_question_widget_base, this)
    }

    private val questionText = findViewById<TextView>(R.id.mb_std_quest_text)
    var composerQuestion: MessagingComposerQuestion? = null
    var answerListener: AnswerListener? = null

    /**
     * onAnswer receives each new selection. getAnswer is called in createView with the question id
     * to fetch a previously saved answer.
     */
    interface AnswerListener {
        fun onAnswer(answer: QocSelectedAnswer)
        fun getAnswer(messagingComposerQuestionAnswerType: String): QocSelectedAnswer?
    }

    open fun setQuestion(question: MessagingComposerQuestion, answerListener: AnswerListener): QuestionView {
        composerQuestion = question
        questionText?.text = question.text
        this.answerListener = answerListener
        return this
    }

    abstract fun selectAnswer(answer: QocSelectedAnswer)

    companion object {

        @JvmStatic
        fun createView(
            context: Context,
            question: MessagingComposerQuestion,
            attachmentUIHelper: AttachmentUIHelper,
            answerListener: AnswerListener,
        ): com.dalrolio.android.ui.activities.messaging.qoc.QuestionView {

            val view: QuestionView = when (question.type) {
                MessagingComposerQuestion.Type.PHOTOS -> PhotosQuestionView(context).setAttachmentHelper(attachmentUIHelper)
                MessagingComposerQuestion.Type.RADIO -> {
                    // A RADIO question becomes a date picker only when its id is listed and the
                    // experiment is enabled. Otherwise it is a plain radio question.
                    if (DatePickerQuestions.questionIds.contains(question.id) &&
                        Experiment.date_picker.isEnabled()
                    ) {
                        DatePickerQuestionView(context)
                    } else {
                        RadioQuestionView(context)
                    }
                }
                MessagingComposerQuestion.Type.CHECKBOX -> CheckboxQuestionView(context)
                MessagingComposerQuestion.Type.RADIO_IMAGE -> RadioImageQuestionView(context)
                MessagingComposerQuestion.Type.SMALL_TEXT -> TextQuestionView(context, isLarge = false)
                else -> TextQuestionView(context, isLarge = true)
            }

            view.setQuestion(question, answerListener)
            // A saved answer is applied only when the listener returns one. Otherwise the view
            // starts empty.
            answerListener.getAnswer(question.id)?.let { view.selectAnswer(it) }
            return view
        }
    }
}
