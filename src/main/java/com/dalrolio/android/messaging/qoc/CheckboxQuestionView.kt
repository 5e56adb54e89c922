/*
 * Presents a multiple-choice question as one checkbox per option, plus an optional free-text other
 * entry. bind builds the boxes from the options and bindAnswer restores a saved answer onto them.
 * submitAnswer reads them back and sends the answer to the listener that QuestionView.bind stored.
 * Edits in the other field call submitAnswer directly.
 */
package com.dalrolio.android.messaging.qoc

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
import com.dalrolio.android.answers.QuestionAnswer
import com.dalrolio.android.model.messaging.app.QocQuestion
import com.dalrolio.android.questions.CheckboxListener
import com.dalrolio.android.questions.QuestionListener
import org.apache.commons.lang3.StringUtils as CommonsStringUtils
import com.dalrolio.android.util.StringUtils

class CheckboxQuestionView : QuestionView {

    /**
     * Property initializers run after QuestionView's constructor has inflated its layout, so these
     * ids resolve against that hierarchy and stay null if absent.
     */
    private var checkboxLayout = findViewById<LinearLayout>(R.id.checkboxes)
    private var checkBoxes = mutableListOf<CheckBox>()

    private var otherCheckbox = findViewById<CheckBox>(R.id.other_checkbox)
    private var otherCheckboxEditText = findViewById<EditText>(R.id.other_checkbox_edit_text)
    private val checkedChangeListener: CompoundButton.OnCheckedChangeListener = CheckboxListener(this)

    constructor(context: Context, attrs: AttributeSet?) : this(
            context, attrs, CheckboxQuestionView.DEFAULT_STYLE)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
            context, attrs, defStyleAttr) {
        findViewById<View>(R.id.checkbox_layout)?.visibility = View.VISIBLE
    }

    override fun bind(
            question: QocQuestion,
            listener: QuestionListener
    ): QuestionView {
        super.bind(question, listener)

        question.options.forEach {
             val view = inflate(context, R.layout.qoc_checkbox, null)
            val checkBox = view.takeIf { view is AppCompatCheckBox } as CheckBox?
            checkBox?.apply {
                // Here it is the forEach option, not the checkbox, so the label and tag both carry
                // the raw option text that submitAnswer and bindAnswer later compare against.
                text = it
                tag = it
                id = View.generateViewId()
                setOnCheckedChangeListener(checkedChangeListener)
                checkboxLayout?.addView(this)
                checkBoxes.add(this)
            }
        }

        if (question.allowsOther) {
            otherCheckbox?.setOnCheckedChangeListener(checkedChangeListener)
            otherCheckboxEditText?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable) {
                    // The other box follows the text: non-empty text checks it and clearing the
                    // text unchecks it. A state change fires checkedChangeListener before the
                    // answer is resent.
                    otherCheckbox?.isChecked = !StringUtils.isEmpty(s.toString())
                    submitAnswer()
                }
            })
            findViewById<View>(R.id.other_checkbox_group).visibility = View.VISIBLE
        }

        return this
    }

    override fun bindAnswer(answer: QuestionAnswer) {
        checkBoxes.forEach { it.isChecked = false }

        // Each saved selection that matches a label checks that box, and any other goes into the
        // other field. With options A and B and answer [B, tile], B is checked and the field reads
        // tile.
        answer.answers.forEach { selection ->
            val check = checkBoxes.find { checkBox ->
                CommonsStringUtils.equals(checkBox.text.toString(), selection)
            }

            if (check != null) {
                check.isChecked = true
            } else {
                otherCheckboxEditText?.setText(selection)
            }
        }

        // Applied last so the saved flag overrides any change the other field's text watcher made
        // while its text was restored.
        otherCheckbox?.isChecked = answer.checked
    }

    /**
     * Gets the current selections and submits them to the QOC.
     */
    fun submitAnswer() {
        val answerList = mutableListOf<String>()

        for (checkBox in checkBoxes) {
            if (checkBox.isChecked) {
                answerList.add(checkBox.text.toString())
            }
        }

        // Other text is added only when its box is checked and the field is non-empty. For
        // example, A checked plus other checked with x gives [A, x], in layout order.
        if (otherCheckbox != null && otherCheckbox!!.isChecked && CommonsStringUtils.isNotEmpty(otherCheckboxEditText?.text)) {
            answerList.add(otherCheckboxEditText?.text.toString())
        }

        answerListener?.onAnswer(QuestionAnswer(answerList, question?.id, null, otherCheckbox?.isChecked ?: false))
    }

    companion object {
        // default style for inflating
        private const val DEFAULT_STYLE = 0
    }
}
