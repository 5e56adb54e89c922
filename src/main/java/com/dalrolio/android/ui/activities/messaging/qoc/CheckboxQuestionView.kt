/*
 * Renders a multiple-choice question as a column of checkboxes, one per option, plus an optional
 * free-text "other" entry, and reports the whole current selection to the answer listener on every
 * change. setQuestion builds and wires the boxes, sendAnswer rebuilds the answer list from scratch
 * each time, and selectAnswer restores a saved answer by matching texts back to boxes. setQuestion
 * must run before selectAnswer, or there are no boxes to match against.
 */
package com.dalrolio.android.ui.activities.messaging.qoc

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatCheckBox
import com.dalrolio.android.R
import com.dalrolio.android.answers.QocSelectedAnswer
import com.dalrolio.android.model.network.v1.MessagingComposerQuestion
import com.dalrolio.android.strings.StringChecks

class CheckboxQuestionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : QuestionView(context, attrs, defStyle) {

    private var checkboxLayout: LinearLayout? = findViewById(R.id.mb_std_quest_check_layout)
    private var checkBoxList = mutableListOf<CheckBox>()
    private var otherAnswerCheckbox: CheckBox? = findViewById(R.id.mb_std_quest_other_chbox)
    private var otherAnswerEditText: EditText? = findViewById(R.id.mb_std_quest_other_edit)
    /**
     * One listener is shared by every option box and the "other" box. It ignores which box
     * changed, because sendAnswer rereads the state of all of them.
     */
    private val onCheckChangedListener = CompoundButton.OnCheckedChangeListener { _, _ -> sendAnswer() }

    init {
        findViewById<View>(R.id.checkbox_group)?.visibility = View.VISIBLE
    }

    /**
     * The answer lists checked option texts in display order, then the "other" text last. For
     * example, with options A, B and C, B and C checked, and "other" checked with text D, the
     * answer is [B, C, D] with otherSelected true.
     */
    private fun sendAnswer() {
        val answerList = mutableListOf<String>()
        for (checkBox in checkBoxList) {
            if (checkBox.isChecked) {
                answerList.add(checkBox.text.toString())
            }
        }
        // Blank "other" text is left out of the list, but otherSelected below still reports true
        // whenever the "other" box is checked.
        if (otherAnswerCheckbox?.isChecked == true && StringChecks.hasText(otherAnswerEditText?.text)) {
            answerList.add(otherAnswerEditText?.text.toString())
        }
        answerListener?.onAnswer(
            QocSelectedAnswer(answerList, composerQuestion?.id, null, otherAnswerCheckbox?.isChecked ?: false),
        )
    }

    override fun setQuestion(
        question: MessagingComposerQuestion,
        answerListener: AnswerListener,
    ): com.dalrolio.android.ui.activities.messaging.qoc.QuestionView {
        super.setQuestion(question, answerListener)
        for (reply in question.options) {
            // Each option box is inflated without a parent. If the result is not an
            // AppCompatCheckBox, that option is silently dropped from the view and from
            // checkBoxList.
            val checkBox = View.inflate(context, R.layout.mb_standard_question_checkbox_view, null) as? AppCompatCheckBox
            if (checkBox != null) {
                with(checkBox) {
                    text = reply
                    tag = reply
                    // Every inflated box comes from the same layout, so each gets a freshly
                    // generated id to tell it apart.
                    id = View.generateViewId()
                    setOnCheckedChangeListener(onCheckChangedListener)
                }
                checkboxLayout?.addView(checkBox)
                checkBoxList.add(checkBox)
            }
        }
        // The "other" box and text field are only wired up and made visible when the question
        // offers an "other" option.
        if (question.hasOtherOption) {
            otherAnswerCheckbox?.setOnCheckedChangeListener(onCheckChangedListener)
            // Re-sends the answer when the "other" text changes while "other" is checked.
            otherAnswerEditText?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    if (otherAnswerCheckbox?.isChecked == true) {
                        sendAnswer()
                    }
                }
            })
            findViewById<View>(R.id.other_checkbox_group).setVisibility(View.VISIBLE)
        }
        return this
    }

    override fun selectAnswer(answer: QocSelectedAnswer) {
        // Programmatic check changes also fire onCheckChangedListener, so clearing and restoring
        // boxes re-sends the answer as it goes.
        checkBoxList.forEach { it.isChecked = false }
        for (answerText in answer.answers) {
            var pickedOption = false
            for (checkBox in checkBoxList) {
                if (StringChecks.areEqual(checkBox.text.toString(), answerText)) {
                    pickedOption = true
                    checkBox.isChecked = true
                    break
                }
            }
            // Any saved text that matches no option is put into the "other" field. If several
            // texts match nothing, the last one wins.
            if (!pickedOption) { // at this point just assume "other" is the selected option
                otherAnswerEditText?.setText(answerText) // the "other" checkbox state is set below
            }
        }
        // The "other" box follows the saved flag, not whether an unmatched text was found.
        otherAnswerCheckbox?.isChecked = answer.otherSelected
    }
}
