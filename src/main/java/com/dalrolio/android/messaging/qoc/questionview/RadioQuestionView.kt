/*
 * Shows a single-choice question as a list of tappable option rows plus an optional free-text
 * "other" choice, and reports each pick to a QocAnswerListener. bindQuestion builds one row per
 * answer option and keeps each row's radio button in radioButtons, tagged with the option text;
 * the click handler and bindAnswer both use that tag to find the matching button. The regular
 * buttons and the "other" button are kept exclusive by hand: tapping a row unchecks "other", and
 * submitting the "other" text clears every row. Rows exist only after bindQuestion, so bindAnswer
 * called earlier checks no regular button.
 */
package com.dalrolio.android.messaging.qoc.questionview

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalrolio.android.R
import com.dalrolio.android.cookbook.CookbookRadioButton
import com.dalrolio.android.cookbook.CookbookTextView
import com.dalrolio.android.ui.util.KeyboardUtils
import com.dalrolio.android.model.messaging.app.QocQuestion
import com.dalrolio.android.qocflow.QocAnswerListener
import com.dalrolio.android.qocmodels.QuestionResponse

class RadioQuestionView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : QuestionView(context, attrs, defStyleAttr) {

    /**
     * Looked up in a property initializer, so it runs in declaration order with the init block
     * after the QuestionView constructor; if the layout has no radio_group it stays null, and rows
     * are then built but never attached.
     */
    var radioGroup: RadioGroup? = findViewById(R.id.radio_group)
        private set
    /**
     * Holds the option rows' buttons in option order; the "other" button is never added here, so
     * clearSelection leaves it untouched.
     */
    private val radioButtons = ArrayList<CookbookRadioButton>()
    private lateinit var otherRadioButton: CookbookRadioButton
    private lateinit var otherAnswerEditText: EditText
    private lateinit var otherAnswerGroup: ConstraintLayout
    /**
     * Holds the listener passed to bindQuestion and is used by the option rows, while
     * submitOtherAnswer reports through the answerListener property instead.
     */
    private var answerListener2: QocAnswerListener? = null

    /**
     * Passes 0 as defStyleAttr, which Android treats as no default style attribute.
     */
    constructor(context: Context, set: AttributeSet?) : this(context, set, DEFAULT_INDEX)

    companion object {
        private const val DEFAULT_INDEX = 0
    }

    init {
        otherRadioButton = findViewById(R.id.other_radio_button)
        otherAnswerEditText = findViewById(R.id.other_radio_button_edit_text)
        otherAnswerGroup = findViewById(R.id.other_radio_button_group)
        findViewById<View>(R.id.radio_button_layout)?.also { it.visibility = View.VISIBLE }

        findViewById<View>(R.id.question_view_wrapper)?.also {
            it.isFocusableInTouchMode = true
        }
    }

    /**
     * Submits the text of the "other" field as an answer flagged as 'other' and marks the
     * "other" radio button as checked.
     */
    private fun submitOtherAnswer() {
        // The final true marks the response as "other", and the text is sent exactly as typed, so
        // an empty field reports an empty string; checking "other" before clearing the rows leaves
        // only the "other" button selected.
        answerListener?.onAnswer(QuestionResponse(null, question?.alias, otherAnswerEditText.text.toString(), true))
        otherRadioButton.isChecked = true
        clearSelection()
    }

    private fun clearSelection() {
        for (rb in radioButtons) {
            rb.isChecked = false
        }
    }

    override fun bindQuestion(question: QocQuestion, answerListener: QocAnswerListener
    ): QuestionView {
        super.bindQuestion(question, answerListener)
        this.answerListener2 = answerListener
        question.answerOptions.forEach { answerOption ->
            // Inflate the radio answer and custom radio button
            val radioLayout =
                View.inflate(context, R.layout.qoc_radio_button_pablo, null)

            radioLayout?.let {
                val answerTextView: CookbookTextView = it.findViewById(R.id.radio_button_text)
                val radioButton: CookbookRadioButton = it.findViewById(R.id.radio_button)

                // Taps are handled by the row layout, because a clickable button would consume the
                // touch and the row's listener below would never run.
                radioButton.isClickable = false
                radioButton.isFocusable = false

                // Set the answer text
                answerTextView.text = answerOption
                // The option text doubles as the matching key for the click handler and
                // bindAnswer, so two options with identical text would be checked together.
                radioButton.tag = answerOption

                // The row was inflated with no parent, so it has no layout params until these are
                // set to fill the width.
                it.layoutParams = RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                it.id = View.generateViewId()

                it.setOnClickListener {
                    otherRadioButton.isChecked = false
                    for (button in radioButtons) {
                        // Example: with options A, B and C, a tap on B compares every tag with "B"
                        // and leaves only B's button checked.
                        button.isChecked = button.tag == answerOption
                    }
                    answerListener2?.onAnswer(QuestionResponse(null, this.question?.alias, answerOption, false))
                }

                radioButtons.add(radioButton)
                radioGroup?.addView(it)
            }
        }

        if (question.hasOtherOption) {
            otherAnswerEditText.addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                        // NOOP
                    }

                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                        // NOOP
                    }

                    override fun afterTextChanged(s: Editable) {
                        // Runs on every edit, including setText from bindAnswer, so each keystroke
                        // reports the full current text and re-checks "other".
                        submitOtherAnswer()
                    }
                })
            otherRadioButton.setOnClickListener { toggleOtherAnswerFocus() }
            otherAnswerGroup.visibility = View.VISIBLE
            otherAnswerGroup.setOnClickListener {
                otherAnswerEditText.requestFocus()
            }
        }
        return this
    }

    /**
     * Focuses or unfocuses the "other" text field depending on the state of the "other" radio
     * button, then submits the "other" answer.
     */
    private fun toggleOtherAnswerFocus() {
        // submitOtherAnswer runs after both branches, so it reports the current text and leaves
        // the "other" button checked either way.
        if (otherRadioButton.checked) {
            KeyboardUtils.showKeyboard(otherAnswerEditText)
            otherAnswerEditText.isFocusableInTouchMode = true
            if (otherAnswerEditText.text.isEmpty()) {
                otherAnswerEditText.setSelection(0)
            }
        } else {
            otherAnswerEditText.clearFocus()
            if (otherAnswerEditText.text.isEmpty()) {
                otherAnswerEditText.hint = resources.getString(R.string.other)
            }
        }
        submitOtherAnswer()
    }

    override fun bindAnswer(answer: QuestionResponse) {
        // setText below fires the text watcher added in bindQuestion when the question has an
        // "other" option, so restoring the text also reports it back to the listener.
        if (answer.isOther) {
            clearSelection()
            otherRadioButton.isChecked = true
            otherAnswerEditText.setText(answer.text)
            findViewById<View>(R.id.other_radio_button_group).visibility = View.VISIBLE

        } else {
            otherRadioButton.isChecked = false

            for (radioButton in radioButtons) {
                // An answer text that matches no tag leaves every regular button unchecked.
                radioButton.isChecked = answer.text == radioButton.tag
            }
        }
    }
}
