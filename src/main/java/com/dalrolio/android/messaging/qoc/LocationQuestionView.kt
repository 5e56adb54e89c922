/*
 * Lets the user type a place, fetches location suggestions on each edit and turns a chosen
 * suggestion into a coordinate lookup. bind wires the suggestion adapter and a text watcher that
 * calls postSuggestLocation with the text and the listener's coordinates. That request is handed
 * SuggestionsConsumer, ErrorConsumer and SelectionCompleteAction, which fill the adapter, empty
 * it, and show the list while reporting the typed text. Picking a suggestion calls
 * selectSuggestion, which queries getLocationByCoordinates for LocationLookupConsumer.
 * isTextListenerEnabled lets code set the text without starting a search.
 */
package com.dalrolio.android.messaging.qoc

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.EditText

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dalrolio.android.R
import com.dalrolio.android.answers.QuestionAnswer
import com.dalrolio.android.apis.mobileapi.models.PostSuggestLocationV1ResultItem
import com.dalrolio.android.repository.BusinessRepository
import com.dalrolio.android.errors.LocationErrorConsumer
import com.dalrolio.android.gn0.l
import com.dalrolio.android.km0.f
import com.dalrolio.android.km0.g
import org.koin.core.component.inject
import com.dalrolio.android.location.LocationLookupConsumer
import com.dalrolio.android.model.messaging.app.QocQuestion
import com.dalrolio.android.questions.QuestionListener
import com.dalrolio.android.questions.SuggestionsAdapter
import com.dalrolio.android.questions.TextTracker
import com.dalrolio.android.eventbus.SchedulerConfig
import com.dalrolio.android.viewutils.FocusRunnable

class LocationQuestionView : QuestionView {
    val searchService: Lazy<BusinessRepository> = inject()
    private val schedulers: SchedulerConfig by inject()

    var locationInput: EditText
    var suggestionsList: RecyclerView
    /**
     * Filled from listener.coordinates in bind and sent with every suggestion request; null until
     * bind runs.
     */
    private var searchLatitude: String? = null
    private var searchLongitude: String? = null
    private lateinit var questionTag: String
    var pendingLocation: String? = null
    var selectedSuggestion: PostSuggestLocationV1ResultItem? = null
    private var isTextListenerEnabled = true
    private val textTracker = TextTracker(context, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(
            context, attrs, LocationQuestionView.DEFAULT_STYLE)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
            context, attrs, defStyleAttr) {
        locationInput = findViewById(R.id.location_input)
        locationInput.visibility = View.VISIBLE
        locationInput.hint = context.getString(R.string.zip_code_or_location)
        suggestionsList = findViewById(R.id.location_suggestions_recycler)
        // Kept hidden until a completed request leaves the adapter non-empty.
        suggestionsList.visibility = View.INVISIBLE
    }

    override fun bind(
            question: QocQuestion,
            listener: QuestionListener
    ): QuestionView {
        super.bind(question, listener)

        questionTag = question.id
        // Destructured in latitude, longitude order and stored for the suggestion requests below.
        val (latitude, longitude) = listener.coordinates
        searchLatitude = latitude
        searchLongitude = longitude

        val adapter = SuggestionsAdapter(l.a()) { suggestion ->
            // Select the suggestion
            selectSuggestion(suggestion)
            // Hide the suggestions list and clear the focus of the input
            suggestionsList.visibility = View.INVISIBLE
            locationInput.clearFocus()
        }

        suggestionsList.adapter = adapter

        suggestionsList.layoutManager = LinearLayoutManager(context)

        // Request focus for the text field
        locationInput.requestFocusFromTouch()
        // Posted so a second focus request runs on a later pass of the UI message queue, after
        // this bind call returns.
        locationInput.post(FocusRunnable(locationInput))
        // Search for suggestions as the text changes
        locationInput.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(sequence: CharSequence?, arg1: Int, arg2: Int, arg3: Int) {
                // If text changes are being tracked, search via service
                if (isTextListenerEnabled) {
                    // Every tracked edit issues a new request with the full current text and the
                    // coordinates saved in bind.
                    val single = searchService.value.postSuggestLocation(sequence.toString(), searchLatitude, searchLongitude)
                        .u(schedulers.subscribeOnScheduler())
                        .n(schedulers.observeOnScheduler())
                        .h(SuggestionsConsumer(adapter))
                    f(g(single, ErrorConsumer(adapter)), SelectionCompleteAction(
                            adapter, this@LocationQuestionView, listener, question))
                        .r()
                }
            }

            override fun afterTextChanged(editable: Editable?) {}

            override fun beforeTextChanged(sequence: CharSequence?, arg1: Int, arg2: Int, arg3: Int) {}
        })

        return this
    }

    override fun bindAnswer(answer: QuestionAnswer) {
        pendingLocation = answer.locationText
        if (pendingLocation == null) {
            selectSuggestion(l.a())
        }
        selectedSuggestion = answer.suggestion
        // GONE rather than INVISIBLE, so the restored answer shows without the list taking space.
        suggestionsList.visibility = View.GONE

        // Shows the suggestion's text, falling back to pendingLocation when there is no
        // suggestion.
        setLocationText(selectedSuggestion?.text ?: pendingLocation)
    }

    private fun selectSuggestion(
            suggestion: PostSuggestLocationV1ResultItem?
    ) {
        // Only a suggestion with both coordinates starts a lookup; null or partial suggestions are
        // ignored.
        if (suggestion?.latitude != null && suggestion.longitude != null) {
            val geoLat = suggestion.latitude ?: 0.0
            val geoLon = suggestion.longitude ?: 0.0

            // The lookup result goes to LocationLookupConsumer with this view and the suggestion,
            // and its error side to LocationErrorConsumer with this view.
            val single = searchService.value.getLocationByCoordinates(geoLat,
                            geoLon)
                    .u(schedulers.subscribeOnScheduler())
                    .n(schedulers.observeOnScheduler())
                    .h(LocationLookupConsumer(this@LocationQuestionView, suggestion))
            g(single, LocationErrorConsumer(this@LocationQuestionView))
                    .r()
        }
    }

    private fun setLocationText(text: String?) {
        // TextWatcher callbacks run synchronously inside replace, so the flag must stay off for
        // the whole call and be restored right after.
        isTextListenerEnabled = false
        // Replacing the whole range keeps the same Editable, and a null text becomes an empty
        // field.
        locationInput.text.replace(0, locationInput.text.length, text ?: "")
        isTextListenerEnabled = true
    }

    companion object {
        // default style for inflating
        private const val DEFAULT_STYLE = 0
    }
}
