/*
 * Base view for every question type. It inflates the shared question layout into itself, and
 * subclasses look up their own widgets in it once this constructor has run. bindQuestion stores
 * the question and listener and sets the title text. Subclasses call it first, then add their own
 * binding, and implement setAnswer to restore a saved answer.
 */
package com.dalrolio.android.messaging.qoc.pablo

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.dalrolio.android.R
import com.dalrolio.android.experiments.bunsen.BooleanParam
import com.dalrolio.android.model.messaging.app.QocQuestion
import com.dalrolio.android.qoc.QuestionListener
import com.dalrolio.android.qocmodels.QuestionAnswer
import com.dalrolio.bunsen.BunsenClient

abstract class PabloQuestionView : FrameLayout, org.koin.core.component.KoinComponent {

    protected var question: QocQuestion? = null
    protected var listener: QuestionListener? = null
    protected val questionText: TextView?
    private val experimentsLazy: Lazy<BunsenClient> = lazy(LazyThreadSafetyMode.NONE) {
        getKoin().a.s().c(BunsenClient::class, null, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Must run before any findViewById, here and in subclass constructors, because every
        // widget comes from this layout.
        inflate(context, R.layout.qoc_question_view_pablo, this)

        questionText = findViewById(R.id.question)
    }

    abstract fun setAnswer(answer: QuestionAnswer)

    open fun bindQuestion(question: QocQuestion, listener: QuestionListener): PabloQuestionView {
        this.question = question

        val experimentsHelper = experimentsLazy.value

        // The text is reworded only when the experiment flag is on and the alias is
        // "qoc_location". Both zip-code phrasings are then replaced with the location phrasing;
        // otherwise the text is shown unchanged.
        val questionText = if (experimentsHelper.isEnabled(BooleanParam.QOC_IMPROVED_LOCATION_QUESTION_ENABLED) &&
            question.alias == "qoc_location") {
            question.text
                .replace(context.getString(R.string.enter_zip_code), context.getString(R.string.enter_location))
                .replace(context.getString(R.string.zip_code_of_location), context.getString(R.string.enter_location))
        } else {
            question.text
        }

        this.questionText?.text = questionText
        this.listener = listener

        return this
    }
}
