/*
 * Shows a single-choice question as one radio button per choice, plus an optional "other" button
 * with a text field for free-form text. setQuestion builds and wires the buttons and must run
 * first. Each pick reports a QocSelectedAnswer whose last flag marks free-form text. selectAnswer
 * restores a saved answer, either by matching a button's tag or by refilling the text field.
 */
package com.dalrolio.android.ui.activities.messaging.qoc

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
import com.dalrolio.android.model.messaging.app.QocSelectedAnswer
import com.dalrolio.android.model.network.v1.MessagingComposerQuestion

class RadioQuestionView : QuestionView {

    private var radioGroup: RadioGroup? = findViewById(R.id.answer_radio_group)
    private val radioButtons = ArrayList<RadioButton>()
    private var otherAnswerRadioButton: RadioButton? = findViewById(R.id.other_answer_radio_button)
    private var otherAnswerEditText: EditText? = findViewById(R.id.other_answer_edit_text)

    constructor(context: Context, attrs: AttributeSet? = null) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        findViewById<View>(R.id.radio_container)?.visibility = View.VISIBLE
        findViewById<View>(R.id.other_radio_edit_text_container)?.isFocusableInTouchMode = true
    }

    override fun setQuestion(
        question: MessagingComposerQuestion,
        listener: AnswerListener
    ): QuestionView {
        super.setQuestion(question, listener)

        for (choice in question.choices) {
            val radioButton = View.inflate(context, R.layout.mse_ui_component_radio_button, null) as? AppCompatRadioButton
            if (radioButton != null) {
                radioButton.apply {
                    text = choice
                    // Holds the choice text that selectAnswer compares with a saved answer.
                    tag = choice
                    layoutParams = RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                    )
                    // Gives each button a distinct id, which RadioGroup uses to track the checked
                    // one.
                    id = View.generateViewId()
                    setOnClickListener { view ->
                        listener.onAnswer(
                            QocSelectedAnswer(
                                null,
                                this@RadioQuestionView.question?.id,
                                choice,
                                false
                            )
                        )
                        // Unchecked by hand so that a picked choice and the other option never
                        // show as checked together.
                        otherAnswerRadioButton?.isChecked = false
                    }
                }
                radioButtons.add(radioButton)
                radioGroup?.addView(radioButton)
            }
        }

        if (question.hasOtherOption) {
            // Every edit, even one that empties the field, reports the text and moves the
            // selection to the other option.
            otherAnswerEditText?.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {}
                override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}
                override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
                    onOtherOptionChanged()
                }
            })

            // Only a change to checked reports an answer, so a choice click that unchecks this
            // button sends nothing.
            otherAnswerRadioButton?.setOnCheckedChangeListener { compoundButton, isChecked ->
                if (isChecked) {
                    onOtherOptionChanged()
                }
            }
            findViewById<View>(R.id.other_radio_button_group).visibility = View.VISIBLE
        }

        return this
    }

    // Reports the free-form answer and moves the selection to the "other" option.
    private fun onOtherOptionChanged() {
        answerListener?.onAnswer(
            QocSelectedAnswer(
                null,
                question?.id,
                otherAnswerEditText?.text.toString(),
                true
            )
        )
        // If the button was unchecked, this fires its checked listener, which calls this method
        // once more; the chain then stops, because the button is already checked.
        otherAnswerRadioButton?.isChecked = true
        radioGroup?.clearCheck()
    }

    override fun selectAnswer(answer: QocSelectedAnswer) {
        if (!answer.isFreeformAnswer) {
            otherAnswerRadioButton?.isChecked = false
            for (radioButton in radioButtons) {
                // Stops at the first button whose tag equals the text, and with no match this call
                // checks no choice. Setting isChecked fires no click listener, so nothing is
                // reported.
                if (answer.answerText == radioButton.tag) {
                    radioButton.isChecked = true
                    break
                }
            }
            return
        }

        // With the other-option listeners attached, checking the button and setting the text can
        // each report the answer to the listener again.
        radioGroup?.clearCheck()
        otherAnswerRadioButton?.isChecked = true
        otherAnswerEditText?.setText(answer.answerText)
        findViewById<View>(R.id.other_radio_button_group).visibility = View.VISIBLE
    }
}
