/*
 * Base for the question views. It inflates the shared question layout into itself, and
 * bindQuestion stores the question and listener and shows the question text. Subclasses add their
 * own inputs, call super.bindQuestion before relying on answerListener, and implement bindAnswer
 * to restore a saved answer.
 */
package com.dalrolio.android.messaging.qoc.questionview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.dalrolio.android.R
import com.dalrolio.android.experimentation.PhotoSuggestionsApi
import com.dalrolio.android.experiments.bunsen.BooleanParam
import com.dalrolio.android.model.messaging.app.QocQuestion
import com.dalrolio.android.qocflow.QocAnswerListener
import com.dalrolio.android.model.messaging.app.QocAnswer
import org.koin.core.component.KoinComponent
import kotlin.LazyThreadSafetyMode

abstract class QuestionView : FrameLayout, KoinComponent {
    var question: QocQuestion? = null
    var answerListener: QocAnswerListener? = null
    val questionTextView: TextView?
    protected val experiments: Lazy<PhotoSuggestionsApi> = lazy(LazyThreadSafetyMode.NONE) { getKoin().get<PhotoSuggestionsApi>() }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int = 0) : super(context, attrs, defStyle) {
        inflate(context, R.layout.qoc_question_view_pablo, this)
        questionTextView = findViewById(R.id.question)
    }

    open fun bindQuestion(question: QocQuestion, answerListener: QocAnswerListener): QuestionView {
        this.question = question
        var questionText = question.text

        // location question
        if (experiments.value.isEnabled(BooleanParam.QOC_IMPROVED_LOCATION_QUESTION_ENABLED) && question.id == "qoc_location") {
            // Applies only when the flag is on and the id is qoc_location. Each replace is a
            // literal substring swap of the zip-code wording for the location wording, and it
            // leaves the text as is when that wording isn't present.
            questionText = questionText.replace(context.getString(R.string.enter_zip_code), context.getString(R.string.enter_location))
            questionText = questionText.replace(context.getString(R.string.zip_code_of_location), context.getString(R.string.enter_location))
        }

        questionTextView?.text = questionText

        this.answerListener = answerListener
        // Returns itself so subclasses can pass the same view back from their overrides.
        return this
    }

    abstract fun bindAnswer(answer: QocAnswer)
}
