/*
 * Shows a multiple-choice question as a column of inflated checkbox rows, plus an optional
 * free-text "other" row, and turns their state into a QuestionAnswer. bindQuestion must run first:
 * it builds the rows, records them in checkBoxViews, and wires the row, other-checkbox and text
 * listeners, each built with this view. onOtherCheckedChanged and submitAnswer gather every
 * checked label plus the other text and send them to the listener. setAnswer works the other way
 * and restores the checks from a saved answer.
 */
package com.dalrolio.android.messaging.qoc.pablo

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalrolio.android.R
import com.dalrolio.android.claimlisteners.ClaimClickListener
import com.dalrolio.android.cookbook.CookbookCheckbox
import com.dalrolio.android.cookbook.CookbookTextView
import com.dalrolio.android.ctalisteners.CtaClickListener
import com.dalrolio.android.model.messaging.app.QocQuestion
import com.dalrolio.android.qoc.QuestionListener
import com.dalrolio.android.qocmodels.QuestionAnswer
import com.dalrolio.android.questionlisteners.QuestionClickListener
import com.dalrolio.android.sq0.b
import com.dalrolio.android.ui.util.KeyboardUtils as AlertDialogBuilder
import com.dalrolio.android.util.StringUtils

class PabloCheckboxQuestionView : PabloQuestionView {

    private val checkboxesLayout: LinearLayout?
    private val checkBoxViews: MutableList<View> = ArrayList()

    private lateinit var otherCheckbox: CookbookCheckbox
    private lateinit var otherEditText: EditText
    private lateinit var otherCheckboxGroup: ConstraintLayout

    private val otherClickListener = CtaClickListener(this)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * @param attrs - widget attributes specified in xml
     * @param defStyleAttr - the style to apply
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        checkboxesLayout = findViewById(R.id.checkboxes)

        otherCheckbox = findViewById(R.id.other_checkbox)
        otherEditText = findViewById(R.id.other_checkbox_edit_text)
        otherCheckboxGroup = findViewById(R.id.other_checkbox_group)

        val checkboxLayout = findViewById<View>(R.id.checkbox_layout)
        checkboxLayout?.visibility = VISIBLE
    }

    override fun setAnswer(answer: QuestionAnswer) {
        // Clear checkboxes before setting the answer
        for (view in checkBoxViews) {
            val checkbox = view.findViewById<CookbookCheckbox>(R.id.check_box)
            checkbox.isChecked = false
        }
        // Set the answer
        for (answerItem in answer.answers) {
            // An item is treated as free text until b.c reports a match for some row label. For
            // example, with rows A and B and answer items ["A", "x"], if only A matches then A is
            // checked and "x" goes to the other field.
            var addedToCustomEditText = true
            for (view in checkBoxViews) {
                val checkboxTextView = view.findViewById<CookbookTextView>(R.id.check_box_text)
                val checkbox = view.findViewById<CookbookCheckbox>(R.id.check_box)
                if (b.c(checkboxTextView.text, answerItem)) {
                    checkbox.isChecked = true
                    addedToCustomEditText = false
                    break
                }
            }
            if (addedToCustomEditText) {
                otherEditText.setText(answerItem)
            }
        }
        // The other checkbox takes the answer's flag, not whether any item went to the text field.
        otherCheckbox.isChecked = answer.isOtherChecked
    }

    override fun bindQuestion(question: QocQuestion, listener: QuestionListener): PabloQuestionView {
        super.bindQuestion(question, listener)

        question.options.forEach { questionText ->
            val checkboxView = View.inflate(context, R.layout.qoc_checkbox_pablo, null)?.apply {
                val checkBoxText = findViewById<CookbookTextView>(R.id.check_box_text)
                val checkBox = findViewById<CookbookCheckbox>(R.id.check_box)
                checkBox.run {
                    // The checkbox itself ignores clicks and focus, so a tap anywhere on the row
                    // reaches the row's click listener.
                    isClickable = false
                    isFocusable = false
                }
                checkBoxText.text = questionText
                tag = questionText
                // Every inflated row carries the same layout ids, so each row gets a freshly
                // generated id to keep it distinct inside checkboxesLayout.
                id = View.generateViewId()
                setOnClickListener(QuestionClickListener(checkBox, this@PabloCheckboxQuestionView))
            }?.also {
                checkboxesLayout?.addView(it)
                checkBoxViews.add(it)
            }
        }

        // The other row is wired and made visible only when the question offers it. Otherwise its
        // listeners are never attached.
        if (question.hasOtherOption) {
            otherCheckbox.setOnClickListener(otherClickListener)
            otherEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                    // No-op.
                }

                override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                    // No-op.
                }

                // Keeps the other checkbox in step with the text: non-empty text checks it and
                // empty text unchecks it. Every edit then resends the answer, including the text
                // that setAnswer writes into the field.
                override fun afterTextChanged(editable: Editable) {
                    otherCheckbox.isChecked = !StringUtils.isEmpty(editable.toString())
                    submitAnswer()
                }
            })
            otherCheckboxGroup.visibility = VISIBLE

            otherCheckboxGroup.setOnClickListener(ClaimClickListener(this))
        }

        return this
    }

    /**
     * Applies the other checkbox's current state. When checked, it opens the keyboard on the text
     * field and lets the field take focus. When unchecked, it drops focus and restores the hint if
     * the field is empty. In both cases the answer is resent.
     */
    fun onOtherCheckedChanged() {
        if (otherCheckbox.isChecked) {
            AlertDialogBuilder.showKeyboard(otherEditText)
            otherEditText.isFocusableInTouchMode = true
            if (otherEditText.text.isEmpty()) {
                otherEditText.setSelection(0)
            }
        } else {
            otherEditText.clearFocus()
            if (otherEditText.text.isEmpty()) {
                otherEditText.hint = getResources().getString(R.string.other)
            }
        }
        submitAnswer()
    }

    /**
     * Rebuilds the answer on each call: the labels of checked rows in row order, then the other
     * text if the other box is checked and b.e accepts that text.
     */
    fun submitAnswer() {
        val answers = ArrayList<String>()
        for (view in checkBoxViews) {
            val checkboxTextView = view.findViewById<CookbookTextView>(R.id.check_box_text)
            val checkbox = view.findViewById<CookbookCheckbox>(R.id.check_box)
            if (checkbox.isChecked) {
                answers.add(checkboxTextView.text.toString())
            }
        }
        if (otherCheckbox.isChecked) {
            if (b.e(otherEditText.text)) {
                answers.add(otherEditText.text.toString())
            }
        }

        // Listener and question stay null until bindQuestion runs, and a null listener means
        // nothing is sent. The last argument records the other box's state even when its text was
        // left out.
        listener?.onAnswerChanged(QuestionAnswer(answers, question?.alias, null, otherCheckbox.isChecked))
    }

    companion object {
        const val DEFAULT_INT = 0
    }
}
