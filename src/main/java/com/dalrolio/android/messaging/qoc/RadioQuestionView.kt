/*
 * Builds one radio button per question choice inside a radio group, and can add an Other button
 * whose text field holds a free answer. bind must run before bindAnswer, because bindAnswer finds
 * the saved answer by searching the buttons that bind created. Choice buttons report clicks
 * through QuestionClickListener. Typing in the Other field calls submitOtherAnswer on every edit.
 * That call sends the typed text as the answer, then checks Other and clears the group, so only
 * one option looks selected.
 */
package com.dalrolio.android.messaging.qoc

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatRadioButton
import com.dalrolio.android.R
import com.dalrolio.android.answers.QuestionAnswer
import com.dalrolio.android.listeners.QuestionClickListener
import com.dalrolio.android.model.messaging.app.QocQuestion
import com.dalrolio.android.questions.QuestionListener
import com.dalrolio.android.questions.RadioCheckedListener

/**
 * Renders a list of radio buttons with a final Other option that has a free response custom input.
 */
class RadioQuestionView : QuestionView {
    /**
     * Holds the choice buttons created by bind. bindAnswer searches them by tag.
     */
    private val radioButtons = mutableListOf<RadioButton>()
    /**
     * These views are looked up once while the view is built, after the superclass constructor has
     * run. Each may be null, and every later use goes through ?. for that reason.
     */
    private var radioGroup: RadioGroup? = findViewById(R.id.radio_group)
    private var otherRadioButton: RadioButton? = findViewById(R.id.other_radio_button)
    private var otherEditText: EditText? = findViewById(R.id.other_radio_button_edit_text)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        findViewById<View>(R.id.radio_button_layout)?.visibility = View.VISIBLE
        findViewById<View>(R.id.question_view_wrapper)?.isFocusableInTouchMode = true
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    override fun bindAnswer(answer: QuestionAnswer) {
        if (answer.isOther) {
            // Clears any checked choice in the group before Other is checked, so only Other
            // appears selected.
            radioGroup?.clearCheck()
            otherRadioButton?.isChecked = true
            // If bind has added the text watcher, this setText fires it, and submitOtherAnswer
            // reports the same answer again.
            otherEditText?.setText(answer.value)
            findViewById<View>(R.id.other_radio_button_group).visibility = View.VISIBLE
        } else {
            otherRadioButton?.isChecked = false
            for (radioButton in radioButtons) {
                // The tag holds the choice string. For example, with choices "Yes" and "No", the
                // value "No" checks the second button, and the loop stops at the first match. If
                // no tag matches, the group's current selection stays as it is.
                if (answer.value == radioButton.tag) {
                    radioButton.isChecked = true
                    return
                }
            }
        }
    }

    override fun bind(question: QocQuestion, questionListener: QuestionListener): QuestionView {
        super.bind(question, questionListener)
        // For each choice, create a radiobutton and add to our list of input elements. Also add to our list of inputs.
        for (choice in question.choices) {
            // The inflated root is cast with as?. If it is not an AppCompatRadioButton, the cast
            // gives null and that choice gets no button.
            val radioButton = inflate(context, R.layout.qoc_radio_button, null) as? AppCompatRadioButton
            radioButton?.apply {
                text = choice
                tag = choice
                layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
                // Gives each button a unique id, because RadioGroup tracks the checked child by
                // view id.
                id = generateViewId()
                setOnClickListener(QuestionClickListener(questionListener, this@RadioQuestionView))
                radioButtons.add(this)
                radioGroup?.addView(this)
            }
        }

        // Without hasOtherOption, the Other field gets no watcher and its group stays as the
        // layout sets it.
        if (question.hasOtherOption) {
            // Add a text watcher so we can monitor the user's answer to the other option.
            otherEditText?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {}

                override fun onTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {}

                override fun afterTextChanged(editable: Editable) {
                    submitOtherAnswer()
                }
            })
            otherRadioButton?.setOnCheckedChangeListener(RadioCheckedListener(this))
            findViewById<View>(R.id.other_radio_button_group).visibility = View.VISIBLE
        }
        return this
    }

    /**
     * Submits the text of the other option as the answer and checks the other option.
     */
    fun submitOtherAnswer() {
        // Sends the answer before changing the checks. The trailing true marks it the way
        // bindAnswer's isOther branch expects. A null text view still produces a string here.
        answerListener?.onAnswer(QuestionAnswer(null, question?.id, otherEditText?.text.toString(), true))
        otherRadioButton?.isChecked = true
        radioGroup?.clearCheck()
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }
}
