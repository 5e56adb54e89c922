/*
 * Shows a free-text question in one of two input fields and reports every edit to the
 * QocAnswerListener under the question's alias. The constructor flag picks either a tall
 * multi-line input or a small one, and bindQuestion then adapts that field by alias. A location
 * question is prefilled from a reverse-geocoded GPS fix, zip aliases get a different raw input
 * type, a first-name question can add a separate last-name field, and an email question shows a
 * subtext line. bindAnswer restores saved text and reads the saved last name back from the
 * listener.
 */
package com.dalrolio.android.messaging.qoc.questionview

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.LocationManager
import android.text.InputType
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.Constraints
import androidx.core.content.ContextCompat
import com.dalrolio.android.R
import com.dalrolio.android.cookbook.CookbookTextInput
import com.dalrolio.android.experiments.Experiments
import com.dalrolio.android.m51.c
import com.dalrolio.android.model.messaging.app.QocQuestion
import com.dalrolio.android.qocflow.QocAnswerListener
import com.dalrolio.android.qocmodels.QuestionResponse
import com.dalrolio.android.qocmodels.SavedResponse
import com.dalrolio.android.questionviews.AfterTextChangedWatcher
import com.dalrolio.android.util.YelpLog
import java.io.IOException
import java.util.Locale

/**
 * With JvmOverloads, Java and XML inflation get constructors where attrs defaults to null,
 * defStyleAttr to 0 and the flag to false.
 */
class TextQuestionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    isBizQuestionExpEnabled: Boolean = false
) : QuestionView(context, attrs, defStyleAttr) {
    
    /**
     * Stays null if the chosen input id is absent from the layout; bindQuestion then does nothing
     * beyond the base call.
     */
    private var textInput : CookbookTextInput? = null
    /**
     * Set only when a first-name question is bound with the last-name experiment on; bindAnswer
     * skips the last name while it is null.
     */
    private var lastNameInput: CookbookTextInput? = null
    private val subtextView: TextView?
    
    init {
        if (isBizQuestionExpEnabled) {
            textInput = findViewById<CookbookTextInput>(R.id.big_text_input)
            textInput?.let { input ->
                input.inputField.gravity = Gravity.TOP
                input.inputField.setSingleLine(false)
                input.inputField.layoutParams = Constraints.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
        } else {
            textInput = findViewById<CookbookTextInput>(R.id.small_text_input)
        }
        textInput?.visibility = VISIBLE
        subtextView = findViewById(R.id.question_subtext)
    }

    companion object {
        /**
         * These values are compared with question.alias; LAST_NAME is also the alias the last-name
         * field reports under.
         */
        private const val ZIPCODE = "qoc_location"
        private const val ZIPCODE_TO = "zip_code_to"
        private const val FIRST_NAME = "first_name"
        private const val LAST_NAME = "last_name"
        private const val EMAIL = "email"
    }

    override fun bindQuestion(question: QocQuestion, answerListener: QocAnswerListener
    ): QuestionView {
        super.bindQuestion(question, answerListener)

        textInput?.let { textInput ->
            if (question.alias == ZIPCODE) {
                // Prefill the zip code from the last known GPS location when location access is granted
                val hasFineLocationPermission = ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
                val hasCoarseLocationPermission = ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
                // Both permissions must be granted; with only one of them no location is read, and
                // the field below is set to empty text.
                val hasLocationPermission = hasFineLocationPermission && hasCoarseLocationPermission
                val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
                val lastKnownLocation = if (hasLocationPermission) {
                    // Returns the cached GPS fix, which is null when that provider has none.
                    locationManager?.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                } else {
                    null
                }
                val postalCode = if (hasLocationPermission && locationManager != null && lastKnownLocation != null) {
                    val longitude = lastKnownLocation.longitude
                    val latitude = lastKnownLocation.latitude
                    val geocoder = Geocoder(context, Locale.getDefault())
                    // Starts empty, so a lookup that throws IOException falls through to a null
                    // postal code; other exception types are not caught.
                    var addresses: List<Address>? = emptyList()
                    try {
                        // Asks for at most one address; only the first one's postalCode is used,
                        // and it may itself be null.
                        addresses = geocoder.getFromLocation(latitude, longitude, 1)
                    } catch (e: IOException) {
                        YelpLog.e(TextQuestionView::class.java.name, "Unable to retrieve zipcode")
                    }
                    if (!addresses.isNullOrEmpty()) addresses[0].postalCode else null
                } else {
                    null
                }
                // A null postal code sets empty text. The watcher is added only at the end of this
                // method, so this setText reports nothing, and the call below sends the prefilled
                // value, possibly empty, explicitly.
                textInput.inputField.setText(postalCode)
                answerListener.onAnswer(QuestionResponse(null, question.alias, textInput.inputField.text.toString(), false))
                // Focus is requested now and posted again, so the request repeats after the work
                // already queued on the view.
                textInput.requestFocusFromTouch()
                textInput.post { textInput.requestFocus() }
            }

            if (question.alias == ZIPCODE || question.alias == ZIPCODE_TO) {
                // setRawInputType changes only the input type reported to the keyboard and leaves
                // the field's display transformation as it is.
                textInput.inputField.setRawInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
            }

            if (question.alias == FIRST_NAME) {
                textInput.inputField.setSingleLine()
                // With the experiment on, the first-name hint replaces the question's own
                // placeholder, and the title is replaced by a combined name prompt.
                if (Experiments.qocLastNameField.isEnabled()) {
                    // add fields
                    textInput.inputField.setHint(R.string.first_name)
                    (findViewById<View>(R.id.question) as? TextView)?.let {
                        it.setText(R.string.whats_your_name)
                    }
                    
                    findViewById<View>(R.id.last_name_input_layout)?.let {
                        it.visibility = VISIBLE
                    }
                    
                    // Looked up once and reused on later binds.
                    if (lastNameInput == null) {
                        lastNameInput = findViewById<CookbookTextInput?>(R.id.last_name_input)
                    }
                    lastNameInput?.let { lastName ->
                        lastName.visibility = VISIBLE
                        lastName.inputField.setHint(R.string.last_name)
                        lastName.inputField.setSingleLine()
                        // Reports under LAST_NAME rather than the question alias, so the last name
                        // arrives as its own response, which bindAnswer later reads back with
                        // getResponse.
                        lastName.addTextWatcher(AfterTextChangedWatcher {
                            answerListener.onAnswer(QuestionResponse(null, LAST_NAME, lastName.inputField.text.toString(), false))
                        })
                    }
                } else if (!c.d(question.placeholder)) {
                    // The placeholder becomes the hint only when c.d returns false for it.
                    textInput.inputField.hint = question.placeholder
                }
            } else if (!c.d(question.placeholder)) {
                textInput.inputField.hint = (question.placeholder)
            }

            if (question.alias == EMAIL) {
                subtextView?.let {
                    it.setText(R.string.qoc_email_subtext)
                    it.visibility = VISIBLE
                }
            } else {
                // Every alias other than EMAIL hides the subtext line.
                subtextView?.visibility = GONE
            }

            // Added after the prefill above, so it reports every later edit, including text set by
            // bindAnswer.
            textInput.addTextWatcher(AfterTextChangedWatcher {
                answerListener.onAnswer(QuestionResponse(null, question.alias, textInput.inputField.text.toString(), false))
            })
        }
        return this
    }

    override fun bindAnswer(answer: QuestionResponse) {
        textInput?.let {
            // setText fires the watcher added in bindQuestion, so restoring also reports this text
            // to the listener again.
            it.inputField?.setText(answer.text)
        }

        // The experiment is checked again here; lastNameInput is non-null only if a first-name
        // question was bound while it was on.
        if (Experiments.qocLastNameField.isEnabled() && lastNameInput != null) {
            // Returns null when no last name was saved, and the last-name field is then left
            // unchanged.
            var lastNameAnswer : SavedResponse? = answerListener?.getResponse(LAST_NAME)
            lastNameAnswer?.let {
                lastNameInput?.inputField?.setText(it.text)
            }
        }
    }
}
