/*
 * Shows a multiple-choice question as option rows, one inflated per option in bindQuestion, plus
 * an optional free-text Other choice. A tap on a row toggles its checkbox and calls submitAnswer.
 * submitAnswer rebuilds the full list of checked option texts, adds the Other text when that box
 * is ticked, and sends the result to the answer listener. bindAnswer restores a saved answer by
 * comparing stored strings with the row texts. checkBoxViews is shared by all three paths, so
 * bindQuestion must run before bindAnswer or no row can be restored.
 */
package com.dalrolio.android.messaging.qoc.questionview

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalrolio.android.R
import com.dalrolio.android.cookbook.CookbookCheckbox
import com.dalrolio.android.cookbook.CookbookTextView
import com.dalrolio.android.m51.c
import com.dalrolio.android.model.messaging.app.QocQuestion
import com.dalrolio.android.qocflow.QocAnswerListener
import com.dalrolio.android.model.messaging.app.QocAnswer
import com.dalrolio.android.r3.y
import com.dalrolio.android.util.StringUtils
import com.dalrolio.android.viewutils.requestFocusAndShowKeyboard

class CheckboxQuestionView : QuestionView {
    /**
     * Looked up in the layout the base constructor has already inflated. Rows are added to it in
     * bindQuestion; if the id is absent it stays null, and rows are then tracked but never shown.
     */
    private var checkboxContainer: LinearLayout? = findViewById(R.id.checkboxes)
    private var otherAnswerEditText: EditText
    private var otherAnswerGroup: ConstraintLayout
    private var otherCheckbox: CookbookCheckbox
    /**
     * Every inflated option row, in question.options order; bindAnswer and submitAnswer read each
     * row's check_box and check_box_text children.
     */
    private var checkBoxViews = ArrayList<View>()

    private val otherCheckboxListener: View.OnClickListener = View.OnClickListener {
        updateOtherAnswerState()
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int = DEFAULT_VALUE) : super(context, attrs, defStyle) {
        otherCheckbox = findViewById(R.id.other_checkbox)
        otherAnswerEditText = findViewById(R.id.other_checkbox_edit_text)
        otherAnswerGroup = findViewById(R.id.other_checkbox_group)

        // This local shadows the checkboxContainer field and only makes the checkbox_layout
        // section visible; rows go into the view found by R.id.checkboxes.
        val checkboxContainer = findViewById<View>(R.id.checkbox_layout)
        checkboxContainer?.visibility = View.VISIBLE
    }

    /**
     * Unchecks every row first so boxes from an earlier answer don't stay ticked, then, for each
     * stored string, ticks the first row for which c.c returns true.
     */
    override fun bindAnswer(answer: QocAnswer) {
        for (checkboxView in checkBoxViews) {
            val checkbox: CookbookCheckbox = checkboxView.findViewById(R.id.check_box)
            checkbox.isChecked = false
        }
        for (answerString in answer.answers) {
            // Stays true when no row passes c.c, and the string is then written to the Other
            // field; with several such strings the last one wins, since each setText replaces the
            // one before.
            var found = true
            for (checkBoxView in checkBoxViews) {
                val checkboxText: CookbookTextView = checkBoxView.findViewById(R.id.check_box_text)
                val checkbox: CookbookCheckbox = checkBoxView.findViewById(R.id.check_box)

                // Check if the answer matches the view
                if (c.c(checkboxText.text, answerString)) {
                    checkbox.isChecked = true
                    found = false
                    // Only the first passing row is ticked per stored string.
                    break
                }
            }
            if (found) {
                otherAnswerEditText.setText(answerString)
            }
        }
        // Applied after the loop, so the saved flag overrides whatever the Other text watcher set
        // while the text was being restored.
        otherCheckbox.isChecked = answer.isOtherChecked
    }

    /**
     * The base call comes first so question and answerListener are set before any row click can
     * reach submitAnswer; each call appends new rows without removing earlier ones.
     */
    override fun bindQuestion(question: QocQuestion, answerListener: QocAnswerListener): QuestionView {
        super.bindQuestion(question, answerListener)
        for (answerString in question.options) {
            // Inflated without a parent and added to the container below; the row, not the
            // checkbox inside it, receives clicks.
            val checkboxView = View.inflate(context, R.layout.qoc_checkbox_pablo, null)
            checkboxView?.run {
                val checkboxText: TextView = findViewById<CookbookTextView>(R.id.check_box_text)
                val checkbox: CookbookCheckbox = checkboxView.findViewById(R.id.check_box)

                // Set default checkbox behavior
                checkbox.isClickable = false
                // The checkbox is neither clickable nor focusable, so a tap lands on the row and
                // the row's listener toggles it.
                checkbox.isFocusable = false
                checkboxText.text = answerString
                // Each row is tagged with its option text and given a fresh generated id, so rows
                // inflated from the same layout don't share an id.
                tag = answerString
                id = View.generateViewId()
                y.q(this, CheckboxAccessibilityDelegate(checkbox))
                setOnClickListener {
                    checkbox.toggle()
                    // The click event is sent from the checkbox because the checkbox itself never
                    // receives the tap.
                    checkbox.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_CLICKED)
                    submitAnswer()
                }

                checkboxContainer?.addView(this)
                checkBoxViews.add(this)
            }
        }

        // Handle "Other" checkbox
        if (question.hasOtherOption) {
            otherCheckbox.setOnClickListener(otherCheckboxListener)
            otherAnswerEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable) {
                    // Other is ticked whenever the field has text and unticked when the field is
                    // emptied. The announcement fires only on a real change: typing a first letter
                    // into an empty field announces the checkbox string followed by the check
                    // string.
                    val previousCheckedState = otherCheckbox.isChecked
                    otherCheckbox.isChecked = !StringUtils.isEmpty(s.toString())
                    if (otherCheckbox.isChecked != previousCheckedState) {
                        val checkedStateString = resources.getString(if (otherCheckbox.isChecked) R.string.check else R.string.uncheck)
                        val checkboxString = resources.getString(R.string.checkbox) + " " + checkedStateString
                        otherCheckbox.announceForAccessibility(checkboxString)
                    }
                    // Every edit submits, even without a state change, so the listener always sees
                    // the Other text as typed.
                    submitAnswer()
                }
            })
            otherAnswerGroup.visibility = View.VISIBLE
            // A tap anywhere in the Other group toggles the box by hand, then runs the same focus
            // update as a direct tap on the checkbox.
            otherAnswerGroup.setOnClickListener {
                otherCheckbox.toggle()
                updateOtherAnswerState()
            }
        }
        return this
    }

    /**
     * When checked, focus and the keyboard move to the Other field. When unchecked, focus is
     * dropped and the hint is reset if the field is empty. Both branches submit, so unchecking
     * removes the Other text from the answer but leaves it in the field.
     */
    private fun updateOtherAnswerState() {
        // Requesting focus and opening the keyboard if the checkbox is checked.
        if (otherCheckbox.isChecked) {
            otherAnswerEditText.requestFocusAndShowKeyboard()
            otherAnswerEditText.isFocusableInTouchMode = true
            if (otherAnswerEditText.text.isEmpty()) {
                // Move the cursor to the start of the EditText
                otherAnswerEditText.setSelection(0)
            }
        } else {
            otherAnswerEditText.clearFocus()
            // Restore the hint if no text is entered
            if (otherAnswerEditText.text.isEmpty()) {
                otherAnswerEditText.hint = resources.getString(R.string.other)
            }
        }
        submitAnswer()
    }

    /**
     * Rebuilt from the views on every call, so the answer holds no state of its own; option texts
     * appear in row order.
     */
    private fun submitAnswer() {

        val checked = ArrayList<String>()
        for (checkboxView in checkBoxViews) {
            val checkboxText: CookbookTextView = checkboxView.findViewById(R.id.check_box_text)
            val checkbox: CookbookCheckbox = checkboxView.findViewById(R.id.check_box)

            if (checkbox.isChecked) {
                checked.add(checkboxText.text.toString())
            }
        }
        // The Other text is added only when its box is ticked and c.e returns true. The
        // isOtherChecked flag is sent separately, so a ticked box whose text fails c.e still
        // reports true.
        if (otherCheckbox.isChecked && c.e(otherAnswerEditText?.text)) {
            checked.add(otherAnswerEditText?.text.toString())
        }
        // Nothing is sent while answerListener is null, that is, before bindQuestion.
        answerListener?.onAnswerChanged(QocAnswer(checked, question?.id, null, otherCheckbox.isChecked))
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
