/*
 * Lets the user answer a location question by typing, with server suggestions listed below the
 * input and each change reported to the answer listener. Every keystroke starts a suggestion
 * request on the scheduler's threads. suggestionRequestId tags each request so only the latest may
 * update the adapter or show the list. Picking a suggestion, or restoring an answer that has no
 * text, fetches details for that item; on success the item becomes selectedLocation, its title is
 * written to the input and the answer is reported. setInputText switches the text watcher off
 * while it writes, so text set by code neither searches nor clears the selection.
 */
package com.dalrolio.android.messaging.qoc.questionview

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalrolio.android.R
import com.dalrolio.android.apis.mobileapi.models.PostSuggestLocationV1ResponseData
import com.dalrolio.android.apis.mobileapi.models.PostSuggestLocationV1ResultItem
import com.dalrolio.android.cookbook.CookbookTextInput
import com.dalrolio.android.locationsuggest.LocationSuggestionRepository
import com.dalrolio.android.model.messaging.app.QocQuestion
import com.dalrolio.android.qocflow.QocAnswerListener
import com.dalrolio.android.qoclocation.CurrentLocationProvider
import com.dalrolio.android.qoclocation.InputFocusRunnable
import com.dalrolio.android.qoclocation.LocationSuggestionsAdapter
import com.dalrolio.android.model.messaging.app.QocAnswer
import com.dalrolio.android.schedulers.SchedulerProvider as SubscriptionConfig
import kotlin.LazyThreadSafetyMode

class LocationQuestionView : QuestionView {

    /**
     * The chosen suggestion, sent with each answer; typing and a failed detail lookup both clear
     * it.
     */
    private var selectedLocation: PostSuggestLocationV1ResultItem? = null

    private var locationInput: CookbookTextInput
    private var suggestionsList: RecyclerView
    private lateinit var questionId: String
    private lateinit var country: String
    private lateinit var language: String
    /**
     * Set to false only inside setInputText, so the watcher ignores text written by code.
     */
    private var textWatcherEnabled = true
    private var locationAnswerListener: QocAnswerListener? = null
    /**
     * Incremented on each keystroke, and a callback acts only if the id it captured still equals
     * this. For example, typing "a" then "ab" gives ids 1 and 2, so a late response for "a" cannot
     * replace the suggestions for "ab".
     */
    private var suggestionRequestId = 0

    /**
     * Fetched from Koin on first use and cached; NONE mode does no locking, so first access must
     * come from a single thread.
     */
    private val searchService: Lazy<LocationSuggestionRepository> = lazy(LazyThreadSafetyMode.NONE) { getKoin().get<LocationSuggestionRepository>() }
    private val requestConfig: Lazy<SubscriptionConfig> = lazy(LazyThreadSafetyMode.NONE) { getKoin().get<SubscriptionConfig>() }
    /**
     * A CurrentLocationProvider whose currentLocationItem is handed to the suggestions adapter and
     * is looked up by bindAnswer when no text was saved.
     */
    private val suggestionsAdapter = CurrentLocationProvider(context)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = DEFAULT_VALUE) : super(context, attrs, defStyleAttr) {
        locationInput = findViewById(R.id.location_input)
        locationInput.visibility = View.VISIBLE
        locationInput.setHintText(context.getString(R.string.zip_code_or_location))

        suggestionsList = findViewById(R.id.location_suggestions_recycler)
        // INVISIBLE keeps the list's space; the list is shown only after the latest search returns
        // items.
        suggestionsList.visibility = View.INVISIBLE
    }

    private fun getRequestConfig(): SubscriptionConfig {
        return requestConfig.value
    }

    /**
     * Stores the question id, listener, country and language for later use by loadSuggestionsAt
     * and the watcher, both of which run after this call returns.
     */
    override fun bindQuestion(question: QocQuestion, answerListener: QocAnswerListener): QuestionView {
        super.bindQuestion(question, answerListener)
        questionId = question.id
        locationAnswerListener = answerListener
        val countryAndLanguage = answerListener.getCountryAndLanguage()
        // Both values are cast with as, so a non-String value throws ClassCastException here.
        country = countryAndLanguage.a as String
        language = countryAndLanguage.b as String

        // On a pick, details load for that item, the list hides and the input loses focus; the
        // input text changes only once the details arrive.
        val adapter = LocationSuggestionsAdapter(suggestionsAdapter.currentLocationItem) {
            loadSuggestionsAt(it)
            suggestionsList.visibility = View.INVISIBLE
            locationInput.editText.clearFocus()
        }

        suggestionsList.adapter = adapter
        suggestionsList.layoutManager = LinearLayoutManager(context)
        locationInput.requestFocusFromTouch()

        // Posted, so it runs on the main thread after this bind returns.
        locationInput.post(InputFocusRunnable(locationInput))

        locationInput.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Don't handle search when programmatically setting the input text
                if (textWatcherEnabled) {
                    val requestId = ++suggestionRequestId
                    // Typing replaces any previously selected suggestion
                    selectedLocation = null
                    val suggestions = searchService.value.getLocationSuggestions(s.toString(), country, language)
                            .z(getRequestConfig().subscribeOnThread())
                            .s(getRequestConfig().observeOnThread())
                    com.dalrolio.android.m01.f(
                            com.dalrolio.android.m01.g(
                                    com.dalrolio.android.m01.j(suggestions) { response: PostSuggestLocationV1ResponseData ->
                                        if (requestId == suggestionRequestId) response.results?.let(adapter::setSuggestions)
                                    },
                                    { if (requestId == suggestionRequestId) adapter.setSuggestions(emptyList()) }
                            ),
                            {
                                // Only showing the list is guarded by the request id; the answer
                                // below is sent by stale requests too, using the text and
                                // selection current when each one finishes.
                                if (requestId == suggestionRequestId && adapter.itemCount > 0) suggestionsList.visibility = View.VISIBLE
                                // The answer is sent only once the request has finished, whether
                                // it succeeded or failed, with the location selected by then.
                                answerListener.onAnswerChanged(
                                        QocAnswer(question.id, locationInput.editText.text.toString(), selectedLocation)
                                )
                            }
                    ).x()
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        return this
    }

    private fun loadSuggestionsAt(latLng: PostSuggestLocationV1ResultItem?) {
        // Returns without a request when the item or either coordinate is null, so details are
        // fetched only with both coordinates present.
        if (latLng?.latitude == null || latLng.longitude == null) return
        val location = searchService.value.getLocationDetails(latLng.latitude ?: 0.0, latLng.longitude ?: 0.0)
                .z(getRequestConfig().subscribeOnThread())
                .s(getRequestConfig().observeOnThread())
        com.dalrolio.android.m01.g(
                com.dalrolio.android.m01.j(location) {
                    // Only the success path sets the selection and answers; the details result
                    // itself is not read, only its arrival.
                    selectedLocation = latLng
                    setInputText(latLng.title)
                    locationAnswerListener?.onAnswerChanged(
                            QocAnswer(questionId, locationInput.editText.text.toString(), selectedLocation)
                    )
                },
                { selectedLocation = null }
        ).x()
    }

    /**
     * A null locationText starts a detail lookup for the current-location item; because it
     * finishes later, its success overwrites the selection and text set below.
     */
    override fun bindAnswer(answer: QocAnswer) {
        // Without location text, look up the current location
        if (answer.locationText == null)
            loadSuggestionsAt(suggestionsAdapter.currentLocationItem)
        selectedLocation = answer.location
        // GONE, unlike the INVISIBLE used elsewhere, also frees the list's space.
        suggestionsList.visibility = View.GONE
        // The selected location's title takes precedence over the saved text; when both are null
        // the input is emptied.
        setInputText(selectedLocation?.title ?: answer.locationText)
    }

    private fun setInputText(text: String?) {
        // replace edits the Editable, which fires the watcher, so it is disabled around the write
        // to avoid a search and keep selectedLocation.
        textWatcherEnabled = false
        locationInput.editText.text.replace(0, locationInput.editText.text.length, text ?: "")
        textWatcherEnabled = true
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }

}
