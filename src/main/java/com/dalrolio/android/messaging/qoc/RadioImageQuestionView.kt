/*
 * Shows a question as image radio items and reports the chosen answer to a listener. setQuestion
 * must run before selectAnswer: it builds the item list that selectAnswer marks checked, and wires
 * the group's callback that turns a checked item into a QocSelectedAnswer.
 */
package com.dalrolio.android.messaging.qoc

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable
import com.dalrolio.android.R
import com.dalrolio.android.styleguide.widgets.CheckedChangeListener
import com.dalrolio.android.model.messaging.app.QocQuestion
import com.dalrolio.android.model.messaging.app.QocSelectedAnswer
import com.dalrolio.android.qocicons.QocIconProvider
import com.dalrolio.android.ui.util.ImageRadioGroup
import com.dalrolio.android.ui.util.ImageRadioItem

class RadioImageQuestionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : QuestionView(context, attrs, defStyleAttr) {

    private var radioGroup: ImageRadioGroup? = findViewById(R.id.image_radio_group)
    private lateinit var radioButtons: List<ImageRadioItem>

    init {
        findViewById<View>(R.id.radio_image_button_layout)?.visibility =
            VISIBLE
    }

    override fun setQuestion(question: QocQuestion, listener: QocAnswerListener): QuestionView {
        super.setQuestion(question, listener)

        // The lambda ends in an assignment, so run yields Unit and the fallback below runs only
        // when answers is null.
        question.answers?.run {
            radioButtons = map {
                ImageRadioItem(it.id, it.text, context
                    .getDrawable(QocIconProvider.getIconResource(it.iconName, false)))
            }
        } ?: run {
            // Without structured answers, each text serves as both id and label and gets a
            // placeholder icon.
            radioButtons = question.answerTexts.map {
                ImageRadioItem(it, it, context.getDrawable(R.drawable.qoc_non_plah))
            }
        }

        radioGroup?.run {
            setListOfItems(radioButtons)
            checkedChangeListener = object: CheckedChangeListener {
                override fun <T> onCheckedChanged(checkedId: T) where T : View?, T : Checkable? {
                    if (checkedId?.isChecked == true) {
                        val questionId = this@RadioImageQuestionView.question?.id
                        val answerId = checkedId.tag as? String
                        // The label comes from the item whose id equals the tag, falling back to
                        // the tag itself when none matches.
                        val answerText = radioButtons
                            .find { it.id == checkedId.tag }
                            ?.text ?: answerId
                        // The answer is reported only when both ids are known; unchecking events
                        // are ignored above.
                        if (questionId != null && answerId != null) {
                            listener.onAnswerSelected(
                                QocSelectedAnswer(null, questionId, answerText, answerId, false)
                            )
                        }
                    }
                }
            }
        }

        return this
    }

    override fun selectAnswer(answer: QocSelectedAnswer) {
        // Throws if setQuestion has not built radioButtons yet. Given ids "a" and "b" and answer
        // "b", only "b" ends checked; with no match all are cleared.
        radioButtons.forEach {
            it.isChecked = answer.answerId == it.id
        }
        radioGroup?.setListOfItems(radioButtons)
    }
}
