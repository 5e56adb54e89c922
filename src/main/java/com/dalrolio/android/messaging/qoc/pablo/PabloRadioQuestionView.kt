/*
 * Renders a single-choice question as a radio group. bindQuestion inflates one row per choice and
 * sends each row's taps to a QuestionClickListener. When the question has an "other" option, it
 * also wires up the free-text field, its button and its group. Answers leave through the listener
 * in submitOtherAnswer, and setAnswer restores the checked state from a QuestionAnswer. The
 * other-option views are lateinit fields looked up in the constructor, so they exist before
 * bindQuestion or setAnswer use them. Checking "other" unchecks every entry of radioButtons
 * through clearChoices.
 */
package com.dalrolio.android.messaging.qoc.pablo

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
import com.dalrolio.android.qocmodels.QuestionAnswer
import com.dalrolio.android.ui.util.KeyboardUtils as AlertDialogBuilder
import com.dalrolio.android.cookbook.CookbookRadioButton
import com.dalrolio.android.cookbook.CookbookTextView
import com.dalrolio.android.qoc.QuestionListener
import com.dalrolio.android.model.messaging.app.QocQuestion
import com.dalrolio.android.othergroup.OtherGroupClickListener
import com.dalrolio.android.otherradio.OtherRadioClickListener
import com.dalrolio.android.choiceclick.QuestionClickListener

class PabloRadioQuestionView : PabloQuestionView {

    private var radioGroup: RadioGroup? = null
    /**
     * Holds the inner button of each inflated choice row, in choice order, and bindQuestion only
     * appends to it. Each button's tag is its choice text, and setAnswer compares answer values
     * against these tags.
     */
    val radioButtons: MutableList<CookbookRadioButton> = mutableListOf()
    private lateinit var otherRadioButton: CookbookRadioButton
    private lateinit var otherEditText: EditText
    private lateinit var otherGroup: ConstraintLayout

    private var questionListener: QuestionListener? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
            super(context, attrs, defStyleAttr) {
        radioGroup = findViewById(R.id.radio_group)
        otherRadioButton = findViewById(R.id.other_radio_button)
        otherEditText = findViewById(R.id.other_radio_button_edit_text)
        otherGroup = findViewById(R.id.other_radio_button_group)

        findViewById<View>(R.id.radio_button_layout)?.visibility = View.VISIBLE
        findViewById<View>(R.id.question_view_wrapper)?.isFocusableInTouchMode = true
    }

    override fun bindQuestion(question: QocQuestion, listener: QuestionListener): PabloQuestionView {
        super.bindQuestion(question, listener)
        questionListener = listener
        question.choices.forEach { choiceText ->
            inflate(context, R.layout.qoc_radio_button_pablo, null)?.apply {
                val text = findViewById<CookbookTextView>(R.id.radio_button_text)
                val button = findViewById<CookbookRadioButton>(R.id.radio_button).apply {
                    // The button takes no taps or focus, so a tap anywhere on the row reaches the
                    // row's QuestionClickListener set below.
                    isClickable = false
                    isFocusable = false
                }
                text.text = choiceText
                // For example, setAnswer with value "Blue" checks only the button tagged "Blue"
                // and unchecks the rest.
                button.tag = choiceText
                // The row was inflated with no parent, so it gets layout params and a fresh view
                // id here before the radio group adds it.
                layoutParams = RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
                id = generateViewId()
                setOnClickListener(QuestionClickListener(this@PabloRadioQuestionView, choiceText))
                radioButtons.add(button)
            }?.also {
                radioGroup?.addView(it)
            }
        }

        if (question.hasOtherOption) {
            otherEditText.addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
                    // Every edit reports the current text as an "other" answer, including the
                    // setText done in setAnswer.
                    override fun afterTextChanged(s: Editable) {
                        submitOtherAnswer()
                    }
                }
            )
            otherRadioButton.setOnClickListener(OtherRadioClickListener(this))
            otherGroup.visibility = View.VISIBLE
            otherGroup.setOnClickListener(OtherGroupClickListener(this))
        }
        return this
    }

    override fun setAnswer(answer: QuestionAnswer) {
        when {
            answer.isOtherAnswer -> {
                // Other
                clearChoices()
                // Setting the text below fires the watcher, so restoring an other answer also
                // submits it again through submitOtherAnswer.
                otherRadioButton.isChecked = true
                otherEditText.setText(answer.value)
                findViewById<View>(R.id.other_radio_button_group).visibility = View.VISIBLE
            }
            else -> {
                otherRadioButton.isChecked = false
                radioButtons.forEach {
                    // Compares the answer value with each tag by equality, so at most the buttons
                    // whose tag equals the value stay checked.
                    it.isChecked = answer.value == it.tag
                }
            }
        }
    }

    // Clears all choices except other button
    internal fun clearChoices() {
        radioButtons.forEach {
            it.isChecked = false
        }
    }

    /**
     * Sends the field's current text with a trailing true flag, while ordinary answers elsewhere
     * pass false. It then checks the other button and unchecks every listed choice. With no
     * listener, nothing is sent but the buttons still change.
     */
    internal fun submitOtherAnswer() {
        listener?.onAnswer(
                QuestionAnswer(
                        null,
                        question?.id,
                        otherEditText.text.toString(),
                        true))
        otherRadioButton.isChecked = true
        clearChoices()
    }

    // If the other radio button is checked, give focus to the other edit text; otherwise clear focus.
    internal fun updateOtherFocus() {
        when {
            otherRadioButton.checkedState -> {
                // Showing keyboard
                AlertDialogBuilder.showKeyboard(otherEditText)
                otherEditText.run {
                    isFocusableInTouchMode = true
                    // On an empty field, the cursor is placed at position 0.
                    if (text.isEmpty()) {
                        setSelection(0)
                    }
                }
                // Checking "other" counts as answering even when the field is empty, in which case
                // an empty string is submitted.
                submitOtherAnswer()
            }
            else -> {
                // Hiding keyboard
                otherEditText.clearFocus()
                if (otherEditText.text.isEmpty()) {
                    // Shows the R.string.other hint only when the field is left empty.
                    otherEditText.hint = getResources().getString(R.string.other)
                }
            }
        }
    }
}
