/*
 * Shows a location question as a text input with a list of suggestions below it. While
 * textWatchEnabled is true, each text change queries BusinessRepository.suggestLocations on the
 * SchedulerProvider's schedulers. Results go to the adapter through SuggestionsSuccessConsumer,
 * failures empty it through SuggestionsErrorConsumer, and a LocationAnswerRunnable is passed with
 * them to km0.f. Choosing a suggestion, or restoring an answer with no location text, looks up the
 * location for its coordinates through LocationResultConsumer and LocationErrorConsumer.
 * setLocationText writes text with the watcher switched off.
 */
package com.dalrolio.android.messaging.qoc.pablo

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalrolio.android.R
import com.dalrolio.android.apis.mobileapi.models.PostSuggestLocationV1ResultItem
import com.dalrolio.android.cookbook.CookbookTextInput
import com.dalrolio.android.inputfocus.InputFocusRunnable
import com.dalrolio.android.locationconsumers.LocationResultConsumer
import com.dalrolio.android.locationerrors.LocationErrorConsumer
import com.dalrolio.android.model.messaging.app.QocQuestion
import com.dalrolio.android.qoc.DefaultLocationProvider
import com.dalrolio.android.qoc.QuestionListener
import com.dalrolio.android.qocadapters.LocationSuggestionsAdapter
import com.dalrolio.android.qocmodels.QuestionAnswer
import com.dalrolio.android.repository.BusinessRepository
import com.dalrolio.android.schedulers.SchedulerProvider

class PabloLocationQuestionView : PabloQuestionView {
    /**
     * Looked up from Koin on first access. NONE mode adds no locking, so first access is expected
     * from a single thread.
     */
    private val locationService: Lazy<BusinessRepository> = lazy(LazyThreadSafetyMode.NONE) {
        getKoin().a.s().c(BusinessRepository::class, null, null)
    }
    private val searchServiceLazy: Lazy<SchedulerProvider> = lazy(LazyThreadSafetyMode.NONE) {
        getKoin().a.s().c(SchedulerProvider::class, null, null)
    }
    private val searchService: SchedulerProvider
        get() = searchServiceLazy.value
    /**
     * These four members are internal because LocationAnswerRunnable reads or resets them
     * directly.
     */
    internal lateinit var locationInput: CookbookTextInput
    internal lateinit var suggestionsList: RecyclerView
    internal var pendingLocation: String? = null
    internal var selectedSuggestion: PostSuggestLocationV1ResultItem? = null
    /**
     * Gates the text watcher. It becomes true at the end of the constructor and is false only
     * while setLocationText writes, so programmatic text starts no search.
     */
    private var textWatchEnabled: Boolean = false
    /**
     * Extra search arguments taken from the listener in bindQuestion and passed unchanged to every
     * suggestLocations call. They stay null until bindQuestion runs.
     */
    private var searchParamA: String? = null
    private var searchParamB: String? = null
    private lateinit var questionKey: String
    private val suggestionsAdapter: DefaultLocationProvider

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * @param attrs - widget attributes specified in xml
     * @param defStyleAttr - the style to apply
     */
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        locationInput = findViewById<CookbookTextInput>(R.id.location_input).apply {
            visibility = VISIBLE
            setHintText(context.getString(R.string.zip_code_or_location))
        }

        suggestionsList = findViewById<RecyclerView>(R.id.location_suggestions_recycler).apply {
            // INVISIBLE rather than GONE keeps the list's space in the layout until results
            // arrive.
            visibility = INVISIBLE
        }

        textWatchEnabled = true
        // Supplies the default suggestion that setAnswer resolves and that the results adapter
        // receives.
        suggestionsAdapter = DefaultLocationProvider(context, 1)
    }

    override fun setAnswer(answer: QuestionAnswer) {
        // With no saved location text, the provider's default suggestion is resolved instead, but
        // only if it has both coordinates.
        pendingLocation = answer.locationText
        if (pendingLocation == null) {
            fetchSuggestionsFor(suggestionsAdapter.defaultSuggestion())
        }
        selectedSuggestion = answer.locationSuggestion
        suggestionsList.visibility = GONE
        // Shows the saved suggestion's name, or empties the field when it is null, without
        // starting a search.
        setLocationText(selectedSuggestion?.name)
    }

    override fun bindQuestion(question: QocQuestion, listener: QuestionListener): PabloQuestionView {
        super.bindQuestion(question, listener)
        questionKey = question.alias
        // The listener returns a pair whose first and second elements become the search
        // parameters.
        val locationParams = listener.searchLocationParams()
        searchParamA = locationParams.first
        searchParamB = locationParams.second
        // Handed to the adapter. When invoked with a suggestion, it resolves that suggestion's
        // coordinates, hides the list and takes focus off the input.
        val suggestionResponseHandler = { suggestion: PostSuggestLocationV1ResultItem ->
            fetchSuggestionsFor(suggestion)
            suggestionsList.visibility = INVISIBLE
            locationInput.editText.clearFocus()
            Unit
        }
        val resultsAdapter = LocationSuggestionsAdapter(suggestionsAdapter.defaultSuggestion(), suggestionResponseHandler)
        suggestionsList.adapter = resultsAdapter
        suggestionsList.layoutManager = LinearLayoutManager(context)
        // Focus is requested now and again from a posted InputFocusRunnable, which runs later on
        // the view's message queue.
        locationInput.requestFocusFromTouch()
        locationInput.post(InputFocusRunnable(locationInput))
        locationInput.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable?) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                // While enabled, each change starts a new request that uses the whole current text
                // as the search term.
                if (textWatchEnabled) {
                    val searchTerm = charSequence.toString()
                    val suggestions = locationService.value.suggestLocations(searchTerm, searchParamA, searchParamB)
                        .u(searchService.subscribeOnScheduler())
                        .n(searchService.observeOnScheduler())
                        .h(SuggestionsSuccessConsumer<Any?>(resultsAdapter))
                    com.dalrolio.android.km0.f(
                        com.dalrolio.android.km0.g(suggestions, SuggestionsErrorConsumer<Any?>(resultsAdapter)),
                        LocationAnswerRunnable(resultsAdapter, this@PabloLocationQuestionView, listener, question)
                    ).r()
                }
            }
        })
        return this
    }

    /**
     * Does nothing unless both coordinates are present. For example, a suggestion with a latitude
     * but a null longitude triggers no lookup.
     */
    fun fetchSuggestionsFor(suggestion: PostSuggestLocationV1ResultItem?) {
        if (suggestion?.latitude != null && suggestion.longitude != null) {
            val location = locationService.value.locationForCoordinates(
                suggestion.latitude ?: 0.0,
                suggestion.longitude ?: 0.0
            )
                .u(searchService.subscribeOnScheduler())
                .n(searchService.observeOnScheduler())
                .h(LocationResultConsumer(this, suggestion))
            com.dalrolio.android.km0.g(location, LocationErrorConsumer(this)).r()
        }
    }

    /**
     * Replaces the whole text in place, so the EditText keeps its Editable. The watcher is off
     * only for the duration of the write, so this change starts no search.
     */
    fun setLocationText(locationTerm: String?) {
        textWatchEnabled = false
        locationInput.editText.text.replace(0, locationInput.editText.text.length, locationTerm ?: "")
        textWatchEnabled = true
    }

    companion object {
        const val DEFAULT_INT = 0
    }
}
