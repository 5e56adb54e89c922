/*
 * Shows a text question, using either the big input or the small one, chosen once in the
 * constructor. bind adapts the input to the question id. It can prefill a postal code from the
 * last GPS location, change the keyboard for zip questions, add a last-name field behind an
 * experiment, and set the hint and email subtext. After that it attaches a watcher that reports
 * each edit. bindAnswer restores the saved text, and restores the last name when the experiment
 * and its field are active. Answers always go to the listener passed to bind.
 */
package com.dalrolio.android.messaging.qoc

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.LocationManager
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dalrolio.android.R
import com.dalrolio.android.answers.QuestionAnswer
import com.dalrolio.android.experiments.Experiments
import com.dalrolio.android.focus.FocusRunnable
import com.dalrolio.android.model.messaging.app.QocQuestion
import com.dalrolio.android.questions.QuestionListener
import org.apache.commons.lang3.StringUtils
import com.dalrolio.android.util.YelpLog
import java.io.IOException
import java.util.Locale

/**
 * Text input question, shown either as a big or a small text input.
 */
class TextQuestionView : QuestionView {

    /**
     * Points at whichever input the constructor chose, or stays null if the layout lacks it.
     */
    var textInput: EditText? = null
    private val subtextView = findViewById<TextView>(R.id.question_subtext)
    /**
     * Looked up the first time bind sees a "first_name" question with the experiment on, then
     * reused.
     */
    private var lastNameEditText: EditText? = null
    /**
     * Kept so the next bind can remove it before adding its own.
     */
    private var answerWatcher: TextWatcher? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, isBigText: Boolean = false)
            : super(context, attrs, defStyleAttr) {
        textInput = if (isBigText) {
            findViewById(R.id.big_text_input)
        } else {
            findViewById<View>(R.id.small_text_input_layout)?.visibility = VISIBLE
            findViewById(R.id.small_text_input)
        }
        textInput?.visibility = VISIBLE
    }

    override fun bindAnswer(answer: QuestionAnswer) {
        textInput?.setText(answer.value)
        // Returns early unless the experiment is on and an earlier "first_name" bind has found the
        // last-name field.
        if (!Experiments.QOC_LAST_NAME.isEnabled() || lastNameEditText == null) {
            return
        }
        // Reads the value saved under "last_name", which LastNameTextWatcher reports on each edit.
        answerListener?.getAnswerValue("last_name")?.run {
            lastNameEditText?.setText(value)
        }
    }

    override fun bind(question: QocQuestion, questionListener: QuestionListener): QuestionView {
        super.bind(question, questionListener)
        textInput?.apply {
            // Removes the previous bind's watcher so that the setText calls below do not report
            // answers through it.
            removeTextChangedListener(answerWatcher)
            if (question.id == "qoc_location") {
                val isFinePermissionGranted =
                    ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                val isCoarsePermissionGranted =
                    ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                // Only the last known location is read.
                val zipcode = if (!isFinePermissionGranted && !isCoarsePermissionGranted) {
                    null
                } else {
                    val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
                    val location = locationManager?.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                    if (locationManager != null && location != null) {
                        val longitude = location.longitude
                        val latitude = location.latitude
                        val geocoder = Geocoder(context, Locale.getDefault())
                        var addresses: List<Address> = emptyList()
                        try {
                            // Asks for at most one address. An IOException is logged and leaves
                            // the list empty, so zipcode becomes null.
                            addresses = geocoder.getFromLocation(latitude, longitude, 1)
                        } catch (e: IOException) {
                            e.printStackTrace()
                            YelpLog.e(TextQuestionView::class.java.getName(), "Unable to retrieve zipcode")
                        }

                        if (!addresses.isEmpty()) {
                            // The address's postalCode may itself be null.
                            addresses[DEFAULT_INDEX].postalCode
                        } else null
                    } else null
                }
                // Passing zipcode to question listener and prefilling input
                setText(zipcode)
                questionListener.onAnswer(QuestionAnswer(null, question.id, text.toString(), false))
                requestFocusFromTouch()
                // Requests focus now and again after the current message through FocusRunnable.
                post(FocusRunnable(this))
            }

            if (question.id == "qoc_location" || question.id == "zip_code_to") {
                // setRawInputType changes the keyboard type without touching the transformation
                // method.
                setRawInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
            }
            if (question.id == "first_name") {
                setSingleLine()
                // With the experiment on, the question's own hint is not used. The first-name hint
                // and the name title replace it.
                if (Experiments.QOC_LAST_NAME.isEnabled()) {
                    setHint(R.string.first_name)
                    (this@TextQuestionView.findViewById<View>(R.id.question) as? TextView)?.setText(R.string.whats_your_name)

                    this@TextQuestionView.findViewById<View>(R.id.last_name_input_layout)?.visibility = VISIBLE

                    if (lastNameEditText == null) {
                        lastNameEditText = this@TextQuestionView.findViewById(R.id.last_name_input)
                    }
                    (lastNameEditText)?.run {
                        visibility = VISIBLE
                        setHint(R.string.last_name)
                        setSingleLine()
                        // Edits here are reported under the id "last_name", not under this
                        // question's id.
                        addTextChangedListener(LastNameTextWatcher(questionListener, this))
                    }
                } else if (!StringUtils.isEmpty(question.hint)) {
                    hint = question.hint
                }
            } else if (!StringUtils.isEmpty(question.hint)) {
                hint = question.hint
            }
            // Every id other than "email" hides the subtext, so a view reused for another question
            // drops it.
            if (question.id == "email") {
                subtextView?.apply {
                    setText(R.string.qoc_email_subtext)
                    visibility = VISIBLE
                }
            } else {
                subtextView?.visibility = GONE
            }
            // Added last, so only edits after bind report answers through this watcher; it replaces
            // the watcher of an earlier bind.
            answerWatcher = AnswerTextWatcher(questionListener, question, this).also { addTextChangedListener(it) }
        }

        return this@TextQuestionView
    }

    /**
     * Reports the last-name field's full text after each change, under the fixed id "last_name".
     */
    class LastNameTextWatcher(
        private val questionListener: QuestionListener,
        private val text: EditText,
    ) : TextWatcher {

        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {}

        override fun onTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {}

        override fun afterTextChanged(editable: Editable) {
            questionListener.onAnswer(QuestionAnswer(null, "last_name", text.text.toString(), false))
        }
    }

    /**
     * Reports the field's full text under the bound question's id after every change, including
     * setText calls from bindAnswer.
     */
    class AnswerTextWatcher(
        private val questionListener: QuestionListener,
        private val question: QocQuestion,
        private val text: EditText,
    ) : TextWatcher {

        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {}

        override fun onTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {}

        override fun afterTextChanged(editable: Editable) {
            questionListener.onAnswer(QuestionAnswer(null, question.id, text.text.toString(), false))
        }
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }
}
