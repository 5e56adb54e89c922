/*
 * Serves as the base for question views. Its constructor inflates the shared question layout into
 * this frame, and bind stores the question and listener and shows the question text. Subclasses
 * call super.bind first so question and answerListener are set before their own wiring. They also
 * implement bindAnswer to restore a saved answer.
 */
package com.dalrolio.android.messaging.qoc

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView

import com.dalrolio.android.R
import com.dalrolio.android.answers.QuestionAnswer
import com.dalrolio.android.experiments.bunsen.BooleanParam
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import com.dalrolio.android.model.messaging.app.QocQuestion
import com.dalrolio.android.questions.QuestionListener
import com.dalrolio.bunsen.Bunsen

/**
 * A KoinComponent inflated view for use in presenting questions and interaction to the user.
 */
abstract class QuestionView : FrameLayout, KoinComponent {
    var question: QocQuestion? = null
    var answerListener: QuestionListener? = null

    /**
     * Null when the inflated layout has no question id, in which case bind shows no text.
     */
    private val questionText: TextView?
    private val bunsen: Lazy<Bunsen> = inject()

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, DEFAULT_STYLE)

    constructor(
            context: Context,
            attrs: AttributeSet?,
            defStyleAttr: Int
    ) : super(
            context, attrs, defStyleAttr) {
        inflate(context, R.layout.qoc_question_view, this)
        questionText = findViewById(R.id.question)
    }

    abstract fun bindAnswer(answer: QuestionAnswer)

    open fun bind(question: QocQuestion, listener: QuestionListener): QuestionView {
        this.question = question
        var questionString = question.text
        // The zip-code phrases are swapped for the location phrase only when the experiment flag
        // is on and the question id is qoc_location; any other text passes through unchanged.
        if (bunsen.value.isEnabled(BooleanParam.QOC_IMPROVED_LOCATION_QUESTION_ENABLED) && question.id == "qoc_location") {
            questionString = questionString.replace(context.getString(R.string.enter_zip_code), context.getString(R.string.enter_location))
            questionString = questionString.replace(context.getString(R.string.zip_code_of_location), context.getString(R.string.enter_location))
        }
        questionText?.text = questionString
        this.answerListener = listener
        return this
    }

    companion object {
        // default style for inflating
        private const val DEFAULT_STYLE = 0
    }
}
