/*
 * Collects a free-text answer. The constructor picks either the big multi-line input or the small
 * one. bindQuestion then tailors that input by question id: a postal code prefilled from the last
 * GPS fix for "qoc_location", suggestion-free input for zip fields, an extra last-name field for
 * "first_name" while the name-split experiment is on, and a subtext for "email". Text changes
 * reach the listener through AnswerWatcher, and last-name edits go through LastNameWatcher under
 * the fixed id "last_name". setAnswer refills the main field and reads the last name back from the
 * listener.
 */
package com.dalrolio.android.messaging.qoc.pablo

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.Constraints
import androidx.core.content.ContextCompat
import com.dalrolio.android.R
import com.dalrolio.android.qocmodels.QuestionAnswer
import com.dalrolio.android.cookbook.CookbookTextInput
import com.dalrolio.android.experiments.Experiments
import com.dalrolio.android.qoc.QuestionListener
import com.dalrolio.android.focus.LayoutRunnable
import com.dalrolio.android.model.messaging.app.QocQuestion
import com.dalrolio.android.util.YelpLog
import java.io.IOException
import java.util.Locale

class PabloTextQuestionView : PabloQuestionView {
    private var textInput: CookbookTextInput? = null
    private val subtextView: TextView?
    private var lastNameInput: EditText? = null

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = NO_FLAGS,
        bigText: Boolean = false
    ) : super(context, attrs, defStyleAttr) {
        // The big variant is top-aligned, multi-line and fills its parent. If the chosen id is not
        // in the layout, textInput stays null and the later input setup is skipped.
        textInput = when(bigText) {
            true -> findViewById<CookbookTextInput>(R.id.big_text_input)?.apply {
                textInputView.gravity = Gravity.TOP
                textInputView.setSingleLine(false)
                textInputView.layoutParams = Constraints.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT)
            }
            false -> findViewById<CookbookTextInput>(R.id.small_text_input)
        }
        textInput?.visibility = View.VISIBLE
        subtextView = findViewById(R.id.question_subtext)
    }

    override fun setAnswer(answer: QuestionAnswer) {
        textInput?.textInputView?.setText(answer.value)
        // The last name is restored only while the experiment is on and bindQuestion has already
        // found the last-name field for a "first_name" question.
        if (Experiments.firstLastNameSplit.isEnabled() && lastNameInput != null) {
            listener?.getAnswer("last_name")?.let {
                lastNameInput?.setText(it.value)
            }

        }
    }

    override fun bindQuestion(question: QocQuestion, listener: QuestionListener): PabloQuestionView {
        super.bindQuestion(question, listener)
        textInput?.run {
            if (question.id == "qoc_location") {
                val hasFineLocationPermission = ContextCompat.checkSelfPermission(
                        this@PabloTextQuestionView.context,
                        Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                val hasCoarseLocationPermission = ContextCompat.checkSelfPermission(
                        this@PabloTextQuestionView.context,
                        Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                // Counts as enabled only when both the fine and coarse permissions are granted.
                val isGPSEnabled = hasFineLocationPermission && hasCoarseLocationPermission
                val locationManager = this@PabloTextQuestionView.context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
                // Reading the last known location needs the permissions checked above
                val location: Location? = if (isGPSEnabled) {
                    // Reads only the GPS provider's cached fix, which is null when none is known.
                    locationManager?.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                } else {
                    null
                }
                val zipCode = if (isGPSEnabled && locationManager != null && location != null) {
                    val longitude = location.longitude
                    val latitude = location.latitude
                    var addresses: List<Address> = emptyList()
                    val gcd = Geocoder(this@PabloTextQuestionView.context, Locale.getDefault())
                    try {
                        // Asks for at most one address. On IOException the failure is logged, the
                        // list stays empty and the postal code becomes null.
                        addresses = gcd.getFromLocation(latitude, longitude, 1)
                    } catch (e: IOException) {
                        e.printStackTrace()
                        YelpLog.e(PabloTextQuestionView::class.java.name, "Unable to retrieve zipcode")
                    }
                    // The postal code of the first address can itself be null.
                    if (addresses.isNotEmpty()) addresses[0].postalCode else null
                } else {
                    null
                }
                // A null postal code leaves the field empty, so the listener below receives an
                // empty string. The answer is sent explicitly because AnswerWatcher is only
                // attached later in this method, so this setText reports nothing through it.
                textInputView.setText(zipCode)
                listener.onAnswer(
                        QuestionAnswer(
                            null,
                            question.id,
                            textInputView.text.toString(),
                            false))
                // Focus is requested first, and the posted LayoutRunnable runs after the current
                // layout pass.
                requestFocusFromTouch()
                post(LayoutRunnable(this))
            }
            // Zip code fields get the visible-password raw input type, so the keyboard shows no word suggestions
            if (question.id == "qoc_location" || question.id == "zip_code_to") {
                textInputView.setRawInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
            }
            if (question.id == "first_name") {
                textInputView.setSingleLine()
                // With the experiment on, the question title becomes a name prompt, this field is
                // hinted as the first name and the last-name layout is shown.
                if (Experiments.firstLastNameSplit.isEnabled()) {
                    textInputView.setHint(R.string.first_name)
                    (this@PabloTextQuestionView.findViewById<View>(R.id.question) as? TextView)?.setText(R.string.whats_your_name)
                    this@PabloTextQuestionView.findViewById<View>(R.id.last_name_input_layout)?.visibility = View.VISIBLE
                    // The last-name field is looked up once and kept for setAnswer to use.
                    if (lastNameInput == null) {
                        lastNameInput = this@PabloTextQuestionView.findViewById(R.id.last_name_input)
                    }
                    lastNameInput?.let { lastNameInputView ->
                        lastNameInputView.visibility = View.VISIBLE
                        lastNameInputView.setHint(R.string.last_name)
                        lastNameInputView.setSingleLine()
                        lastNameInputView.addTextChangedListener(LastNameWatcher(listener, lastNameInputView))
                    }
                } else if (!com.dalrolio.android.sq0.b.d(question.placeholder)) {
                    textInputView.hint = question.placeholder
                }
            } else if (!com.dalrolio.android.sq0.b.d(question.placeholder)) {
                textInputView.hint = question.placeholder
            }
            // The subtext is shown only for the "email" question and is hidden for every other id.
            subtextView?.apply {
                if (question.id == "email") {
                    setText(R.string.qoc_email_subtext)
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            }
            // Attached after any prefill, so only later edits reach the listener through this
            // watcher.
            val answerWatcher = AnswerWatcher(listener, question, this)
            textInputView.addTextChangedListener(answerWatcher)
        }
        return this
    }

    /**
     * Reports the whole input's text after each change, under the bound question's id and with a
     * false flag.
     */
    internal class AnswerWatcher(
        private val listener: QuestionListener,
        private val question: QocQuestion,
        private val input: CookbookTextInput
    ) : TextWatcher {

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable) {
            listener.onAnswer(
                QuestionAnswer(
                    null,
                    question.id,
                    input.textInputView.text.toString(),
                    false))
        }

    }

    /**
     * Reports the last-name text under the fixed id "last_name", the same key setAnswer reads back
     * with getAnswer.
     */
    internal class LastNameWatcher(
        private val listener: QuestionListener,
        private val text: EditText
    ) : TextWatcher {

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable) {
            listener.onAnswer(
                QuestionAnswer(
                    null,
                    "last_name",
                    text.text.toString(),
                    false
                )
            )
        }

    }

    companion object {
        /**
         * Passed as the default defStyleAttr, meaning no default style attribute is applied.
         */
        private const val NO_FLAGS = 0
    }
}
