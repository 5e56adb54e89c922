/*
 * Drives the search overlay. The typed search and location terms and the focus flags live in the
 * shared SearchSuggestState; this presenter fetches term and location suggestions and turns taps
 * and keyboard submits into search requests. Each EventHandler updates the state, posts
 * SearchSuggestAction values for the view and may call submitSearch. That method chooses between a
 * debug action, a location permission request, moving focus to the location field, or
 * performSearch. Each suggestion fetch disposes the previous observer for its field before
 * subscribing a new one. The location response stores lastSearchContext, which suggestion-tap
 * analytics read later.
 */
package com.dalrolio.android.search.ui.searchsuggest

import com.dalrolio.android.R
import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.analytics.iris.IriSource
import com.dalrolio.android.analytics.iris.ViewIri
import com.dalrolio.android.appdata.ApplicationSettings
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.e61.LocationSuggestionCallback
import com.dalrolio.android.e61.LocationSuggestionItem
import com.dalrolio.android.e61.LocationSuggestionMapper
import com.dalrolio.android.e61.LocationSuggestionsErrorHandler
import com.dalrolio.android.e61.LocationSuggestionsErrorListener
import com.dalrolio.android.model.search.network.v1.SearchContext
import com.dalrolio.android.e61.SearchSuggestState
import com.dalrolio.android.e61.SearchSuggestionsErrorHandler
import com.dalrolio.android.e61.SearchSuggestionsMapper
import com.dalrolio.android.e61.SearchSuggestionsSuccessHandler
import com.dalrolio.android.e61.TermSuggestionsMapper
import com.dalrolio.android.experiments.searchexperiments.base.TwoBucketExperimentCohorts
import com.dalrolio.android.fs.putBooleanPreference
import com.dalrolio.android.h31.SearchSuggestionsService
import com.dalrolio.android.ku0.LocationSuggestionResponse
import com.dalrolio.android.metrics.AnalyticsTracker
import com.dalrolio.android.model.network.RichSearchSuggestion
import com.dalrolio.android.network.search.SearchRequest
import com.dalrolio.android.schedulers.SchedulerProvider
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.rh0.ExperimentCohortProvider
import com.dalrolio.android.s31.LocationSuggestionsRepository
import com.dalrolio.android.search.analytics.SearchEventIri
import com.dalrolio.android.search.analytics.SearchViewIri
import com.dalrolio.android.search.model.enums.SearchTriggerSource
import com.dalrolio.android.search.shared.SearchRequester
import com.dalrolio.android.services.userlocation.UserLocationPermissionDelegate
import com.dalrolio.android.u31.EmptyLocationState
import com.dalrolio.android.u31.SearchRequestFactory
import com.dalrolio.android.bizpage.BizPageRepository
import com.dalrolio.android.util.ResourceProvider
import com.dalrolio.android.xy0.SearchEventType
import com.dalrolio.android.yy0.SearchAnalyticsEvent
import io.reactivex.rxjava3.internal.disposables.DisposableHelper
import kotlin.LazyThreadSafetyMode
import io.reactivex.rxjava3.functions.Consumer

/**
 * This presenter manages search and location suggestions, and search requests
 * on the Search Overlay.
 *
 * @param eventBusRx
 * @param state holds search + location input state, along with their corresponding suggestions
 * @param resourceProvider provides the localized location labels
 * @param searchRequester handles [SearchRequest]s via [SearchRequester.search]
 * @param locationSuggestionCallback provides location suggestions list to Owning Presenter
 * @param permissionDelegate handles requesting location permission from the user
 * @param isLocationSuggestionsEnabled determines whether to show suggestions when tapping location
 */
class SearchSuggestPresenter(
    eventBusRx: EventBusRx,
    private val state: SearchSuggestState,
    private val resourceProvider: ResourceProvider,
    private val searchRequester: SearchRequester,
    private val locationSuggestionCallback: LocationSuggestionCallback,
    private val permissionDelegate: UserLocationPermissionDelegate,
    isLocationSuggestionsEnabled: Boolean,
) : AutoMviPresenter<SearchSuggestEvent, SearchSuggestAction>(eventBusRx), org.koin.core.component.KoinComponent {

    /**
     * Each dependency is resolved from Koin on first access. The SYNCHRONIZED mode makes that
     * first resolution happen once, even if callbacks on different threads reach it together.
     */
    private val applicationSettingsLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<ApplicationSettings>() }
    /**
     * Provides the search repository used for non-treatment term suggestions, for all location
     * suggestions and for clearing the suggestion cache.
     */
    private val searchServiceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<BizPageRepository>() }
    private val schedulersLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<SchedulerProvider>() }
    private val locationSuggestionsLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<FetchLocationSuggestionsViewModel>() }
    private val analyticsTrackerLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<AnalyticsTracker>() }
    private val experimentCohortsLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<ExperimentCohortProvider>() }
    /**
     * Used only in the TREATMENT cohort, for term suggestions and cache clearing.
     */
    private val suggestionsServiceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<SearchSuggestionsService>() }
    /**
     * Created once and passed unchanged with every location suggestion request.
     */
    private val locationFiltersLazy = lazy { ArrayList<String>() }
    /**
     * Observer of the latest term suggestion request. It is disposed at the start of the next
     * fetch so that an older response cannot reach its handler.
     */
    private var searchTermDisposable: io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver<*>? = null
    /**
     * Observer of the latest location suggestion request, disposed the same way at the start of
     * each location fetch.
     */
    private var locationDisposable: io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver<LocationSuggestionResponse>? = null
    /**
     * Replaced only when a location suggestion response arrives, never by term suggestions.
     * Suggestion-tap analytics read the request id, term and payload from it.
     */
    private var lastSearchContext: SearchContext = SearchContext()

    // Static labels that are resolved to the current location or the current map area.
    private val nearMeLabels = listOf(
        resourceProvider.getString(R.string.near_me),
        resourceProvider.getString(R.string.current_location),
    )
    /**
     * Matched case-insensitively against the trimmed location term in performSearch, where a match
     * is replaced by the map-area label.
     */
    private val currentLocationLabels = listOf(resourceProvider.getString(R.string.current_location_map))
    /**
     * Builds every SearchRequest sent from performSearch.
     */
    private val requestFactory: SearchRequestFactory = EmptyLocationState
    /**
     * Gates the focus and term-changed actions sent to the view. It does not stop location
     * suggestions from being fetched.
     */
    private val isLocationSuggestionsEnabled = isLocationSuggestionsEnabled

    override fun onCreate(owner: androidx.lifecycle.LifecycleOwner) {
        // Default locations are seeded only when the list is empty, so re-creating the presenter
        // with existing state does not add duplicates.
        if (state.savedLocations.isEmpty()) {
            for (savedLocation in LocationSuggestionsRepository.getDefaultLocations(resourceProvider)) {
                state.savedLocations.add(savedLocation)
            }
        }
        postStateChange(SearchAnalyticsEvent(SearchEventType.VIEW_ATTACH))
        // Hands the suggestion callback to bus subscribers as soon as the view is attached.
        eventBus.postState(SearchSuggestAction.ViewAttachedAction(locationSuggestionCallback))
        // The focused field decides the first fetch. If location is focused and location
        // suggestions are disabled, nothing is fetched here.
        if (!state.isLocationFocused) {
            // If we start on the search term input field, fetch search term suggestions immediately
            fetchSearchSuggestions()
        } else if (isLocationSuggestionsEnabled) {
            // If we start on the location input field, fetch location suggestions immediately
            // (only if location suggestions are enabled)
            fetchLocationSuggestions()
        }
    }

    /**
     * Handles new location term input events using SearchSuggestEvent.LocationTermInputEvent.
     */
    @EventHandler(eventClass = SearchSuggestEvent.LocationTermInputEvent::class)
    private fun onLocationTermInputChanged(event: SearchSuggestEvent.LocationTermInputEvent) {
        // The state is written first because fetchLocationSuggestions reads the term from state,
        // not from the event.
        state.locationTerm = event.locationTerm
        if (isLocationSuggestionsEnabled) {
            // contains uses equals, so only an exact, case-sensitive match counts as saved.
            val isLocationSaved = state.savedLocations.contains(event.locationTerm)
            eventBus.postState(SearchSuggestAction.LocationTermChangedAction(event.locationTerm, isLocationSaved, false))
        }
        if (event.fetchLocationSuggestions) {
            // Show location suggestions at the same time as the user is typing,
            // whether or not location suggestions are enabled.
            fetchLocationSuggestions()
        }
    }

    /**
     * Handles tap events on the location input using
     * SearchSuggestEvent.LocationTermTapEvent.
     */
    @EventHandler(eventClass = SearchSuggestEvent.LocationTermTapEvent::class)
    private fun onLocationTermInputTapped() {
        // The flag is set before the focus actions read it, so they always report location focused
        // and search unfocused.
        state.isLocationFocused = true
        // Always fetch location suggestions
        fetchLocationSuggestions()
        if (isLocationSuggestionsEnabled) {
            eventBus.postState(SearchSuggestAction.LocationFieldFocusAction(isLocationFocused = state.isLocationFocused, state.isLocationMode))
            eventBus.postState(SearchSuggestAction.SearchFieldFocusAction(isSearchFocused = !state.isLocationFocused))
        }
        // While permission is still needed, a search is submitted as a location-field tap.
        // submitSearch then either asks for permission or, in the field-tap branch, fetches
        // location suggestions and hides the term suggestions.
        if (permissionDelegate.shouldRequestPermission()) {
            // Keep a keyboard trigger source, otherwise mark the location field as the trigger
            if (state.triggerSource != SearchTriggerSource.SEARCH_KEYBOARD) {
                // state.triggerSource is what onPermissionResponse resubmits with, so an earlier
                // keyboard submit keeps its trigger across this tap.
                state.triggerSource = SearchTriggerSource.SEARCH_LOCATION_FIELD_TAPPED
            }
            submitSearch(triggerSource = SearchTriggerSource.SEARCH_LOCATION_FIELD_TAPPED, searchTerm = state.searchTerm, locationTerm = state.locationTerm)
        }
    }

    /**
     * Handles tap events on the an individual location suggestion item using
     * SearchSuggestEvent.LocationTermSuggestionTapEvent.
     */
    @EventHandler(eventClass = SearchSuggestEvent.LocationTermSuggestionTapEvent::class)
    private fun onLocationTermSuggestionTapped(event: SearchSuggestEvent.LocationTermSuggestionTapEvent) {
        // The chosen term replaces the typed one, and focus leaves the location field before any
        // search starts.
        state.locationTerm = event.locationTerm
        state.isLocationFocused = false
        eventBus.postState(SearchSuggestAction.LocationFieldFocusAction(isLocationFocused = state.isLocationFocused, isLocationMode = state.isLocationMode))
        val isLocationSaved = state.savedLocations.contains(state.locationTerm)
        eventBus.postState(SearchSuggestAction.LocationTermChangedAction(event.locationTerm, isLocationSaved, hasLocationSuggestionTapped = true))
        // Location taps send an empty suggestion type. The index is turned into a string for the
        // analytics map.
        val analyticsParams = buildSuggestionAnalytics(
            suggestedText = event.locationTerm,
            suggestionListIndex = event.locationSuggestionIndex.toString(),
            suggestionType = ""
        )
        getAnalyticsTracker().sendEventWithParams(EventIri.SearchBarSuggestLocation, null, analyticsParams)
        // With a search term present, the search starts at once. Otherwise focus moves to the
        // search field so a term can be entered.
        if (state.searchTerm.isNotEmpty()) {
            submitSearch(triggerSource = SearchTriggerSource.LOCATION_TERM_SUGGESTION_TAPPED, searchTerm = state.searchTerm, locationTerm = event.locationTerm)
        } else {
            eventBus.postState(SearchSuggestAction.SearchFieldFocusAction(isSearchFocused = true))
        }
    }

    /**
     * Handles user's response to location permissions request using
     * SearchSuggestEvent.PermissionResponseEvent.
     */
    @EventHandler(eventClass = SearchSuggestEvent.PermissionResponseEvent::class)
    private fun onPermissionResponse(event: SearchSuggestEvent.PermissionResponseEvent) {
        // Only the LOCATION permission is handled; responses for any other permission are ignored.
        if (event.permission == "LOCATION") {
            // Turning location mode off makes submitSearch skip both permission branches and go
            // straight to the trigger switch.
            if (event.wasPreviouslyGranted) {
                state.isLocationMode = false
            }
            // The flag is true only for a DEFAULT trigger, so that case hides suggestions instead
            // of asking for permission again.
            submitSearch(
                triggerSource = state.triggerSource,
                searchTerm = state.searchTerm,
                locationTerm = state.locationTerm,
                hasPermissionFlowBeenTriggered = state.triggerSource == SearchTriggerSource.DEFAULT
            )
        }
    }

    /**
     * Handles clicking 'search' / 'enter' on the search keyboard.
     */
    @EventHandler(eventClass = SearchSuggestEvent.SearchSubmittedEvent::class)
    private fun onSearchSubmitted() {
        // The trigger is recorded in state first, so that if a permission prompt follows, the
        // response resubmits this as a keyboard search.
        state.triggerSource = SearchTriggerSource.SEARCH_KEYBOARD
        getAnalyticsTracker().sendEvent(SearchEventIri.SearchButtonKeyboard)
        submitSearch(triggerSource = SearchTriggerSource.SEARCH_KEYBOARD, searchTerm = state.searchTerm, locationTerm = state.locationTerm)
    }

    /**
     * Handles new search term input events using
     * SearchSuggestEvent.SearchTermInputEvent.
     * Update view state with typed search term and fetch new search
     * suggestions if necessary.
     */
    @EventHandler(eventClass = SearchSuggestEvent.SearchTermInputEvent::class)
    private fun onSearchTermInputChanged(event: SearchSuggestEvent.SearchTermInputEvent) {
        // The new term is stored before fetching, because fetchSearchSuggestions reads it from
        // state.
        state.searchTerm = event.searchTerm
        // The event decides whether to fetch. Term changes set programmatically can skip the
        // network call.
        if (event.fetchSearchSuggestions) {
            fetchSearchSuggestions()
        }
        if (isLocationSuggestionsEnabled) {
            eventBus.postState(SearchSuggestAction.SearchTermChangedAction(state.searchTerm, isSearchSuggestionAction = false))
        }
    }

    /**
     * Handles tap events on the search input using
     * SearchSuggestEvent.SearchTermTapEvent.
     */
    @EventHandler(eventClass = SearchSuggestEvent.SearchTermTapEvent::class)
    private fun onSearchTermInputTapped() {
        // Clearing location focus before the focus actions makes them report search focused and
        // location unfocused.
        state.isLocationFocused = false
        fetchSearchSuggestions()
        if (isLocationSuggestionsEnabled) {
            eventBus.postState(SearchSuggestAction.SearchFieldFocusAction(isSearchFocused = !state.isLocationFocused))
            eventBus.postState(SearchSuggestAction.LocationFieldFocusAction(isLocationFocused = state.isLocationFocused, isLocationMode = state.isLocationMode))
        }
    }

    /**
     * Handles tap events on the an individual search suggestion item using
     * SearchSuggestEvent.SearchTermSuggestionTapEvent.
     */
    @EventHandler(eventClass = SearchSuggestEvent.SearchTermSuggestionTapEvent::class)
    private fun onSearchTermSuggestionTapped(event: SearchSuggestEvent.SearchTermSuggestionTapEvent) {
        // typed_text comes from lastSearchContext, which holds the last location response's term,
        // not the current search term.
        val analyticsParams = buildSuggestionAnalytics(
            suggestedText = event.searchTerm,
            suggestionListIndex = event.suggestionIndex.toString(),
            suggestionType = event.suggestionType?.value ?: ""
        )

        // When that term is empty, typed_text is dropped and the empty-prefix click event is sent
        // in place of the regular click.
        if (lastSearchContext.searchTerm.isEmpty()) {
            analyticsParams.remove("typed_text")
        }

        val eventIri = if (lastSearchContext.searchTerm.isEmpty()) {
            EventIri.SearchBarSuggestRichEmptyPrefixClick
        } else {
            EventIri.SearchBarSuggestRichClick
        }
        getAnalyticsTracker().sendEventWithParams(eventIri, null, analyticsParams)

        // A BUSINESS suggestion opens the business directly and starts no search. With a null
        // bizId it does nothing beyond the analytics already sent.
        when (event.suggestionType) {
            RichSearchSuggestion.RichSearchSuggestionType.BUSINESS -> {
                event.bizId?.let { bizId ->
                    if (state.iriSource == IriSource.LandingActionBar) {
                        // Complete the onboarding flow if this is the 'first valuable action'.
                        getAnalyticsTracker().sendEvent(EventIri.OnboardingCompletedFVA)
                        applicationSettingsLazy.value.putBooleanPreference("is_onboarding_flow_complete_fva", true)
                    }
                    eventBus.postState(SearchSuggestAction.BusinessSelectedAction(bizId))
                }
            }

            else -> {
                // For every other type, the tapped text becomes the search term and the trigger is
                // recorded for any later permission response.
                state.searchTerm = event.searchTerm
                state.triggerSource = SearchTriggerSource.SEARCH_SUGGESTION_TAPPED
                // Move focus to the location field when no location term is set,
                // unless the search comes from the landing screen.
                if (state.locationTerm.isEmpty() && state.iriSource != IriSource.LandingActionBar) {
                    // Focus moves to the location field, but submitSearch still runs below and may
                    // search, ask for permission or move focus again.
                    state.isLocationFocused = true
                    eventBus.postState(SearchSuggestAction.SearchFieldFocusAction(isSearchFocused = false))
                    eventBus.postState(SearchSuggestAction.SearchTermChangedAction(searchTerm = event.searchTerm, isSearchSuggestionAction = true))
                }
                // Searches with the stored location term, which may be empty and then leads into
                // the location-mode branches of submitSearch.
                submitSearch(triggerSource = SearchTriggerSource.SEARCH_SUGGESTION_TAPPED, searchTerm = state.searchTerm, locationTerm = state.locationTerm)
            }
        }
    }

    @EventHandler(eventClass = SearchSuggestEvent.InitialValuesEvent::class)
    private fun setupInitialValues() {
        // Replays the stored term and focus so a recreated view shows the same input.
        eventBus.postState(SearchSuggestAction.InitialStateAction(searchTermState = state.searchTerm, isLocationFocusedState = state.isLocationFocused))
        // Landing-bar sessions clear the fields instead of restoring the stored location term.
        if (state.iriSource != IriSource.LandingActionBar) {
            val locationTerm = state.locationTerm
            eventBus.postState(SearchSuggestAction.LocationStateAction(locationTermState = locationTerm, isLocationFocusedState = state.isLocationFocused, isLocationSaved = state.savedLocations.contains(locationTerm)))
        } else {
            eventBus.postState(SearchSuggestAction.ClearAction)
        }
    }

    private fun getSchedulers() = schedulersLazy.value

    /**
     * Decides what a submit does. For example, with location mode on, an empty location term and
     * no current location, the first call asks for permission. After the permission flow has run,
     * a keyboard submit instead moves focus to the location field.
     */
    private fun submitSearch(
        triggerSource: SearchTriggerSource,
        searchTerm: String,
        locationTerm: String,
        hasPermissionFlowBeenTriggered: Boolean = false,
    ) {
        // The prefix checks are case-sensitive, and a matching term never reaches performSearch.
        if (searchTerm.startsWith("crash the app")) {
            eventBus.postState(SearchSuggestAction.CrashAction)
        } else if (searchTerm.startsWith("anr the app")) {
            eventBus.postState(SearchSuggestAction.AnrAction)
        } else {
            // Location mode with no typed location and no known current location means there is no
            // place to search yet.
            if (state.isLocationMode && locationTerm.isEmpty() && state.currentLocation.isNullOrBlank()) {
                if (permissionDelegate.shouldRequestPermission() && !hasPermissionFlowBeenTriggered) {
                    eventBus.postState(SearchSuggestAction.RequestLocationPermissionAction())
                } else {
                    // Keyboard and suggestion-tap triggers pull focus to the location field to ask
                    // for a place. DEFAULT and location-field triggers only hide the suggestions.
                    if (triggerSource != SearchTriggerSource.DEFAULT && triggerSource != SearchTriggerSource.SEARCH_LOCATION_FIELD_TAPPED) {
                        state.isLocationFocused = true
                        eventBus.postState(SearchSuggestAction.LocationFieldFocusAction(true, state.isLocationMode))
                        eventBus.postState(SearchSuggestAction.SearchFieldFocusAction(false))
                    } else {
                        eventBus.postState(SearchSuggestAction.HideSuggestionsAction)
                    }
                }
            } else if (state.isLocationMode && locationTerm.isEmpty() && !state.currentLocation.isNullOrBlank() && permissionDelegate.shouldRequestPermission()) {
                // A current location is known but permission is still needed. A tapped term
                // suggestion is first echoed to the view so the term stays shown.
                if (triggerSource == SearchTriggerSource.SEARCH_SUGGESTION_TAPPED) {
                    eventBus.postState(SearchSuggestAction.SearchTermChangedAction(searchTerm = searchTerm, isSearchSuggestionAction = true))
                }
                if (!hasPermissionFlowBeenTriggered) {
                    // Take user to permission dialogue
                    eventBus.postState(SearchSuggestAction.RequestLocationPermissionAction())
                } else {
                    eventBus.postState(SearchSuggestAction.HideSuggestionsAction)
                }
            } else {
                // Beyond this point no permission is needed; the onboarding flag is set for
                // landing-bar sessions even when the trigger only fetches suggestions.
                if (state.iriSource == IriSource.LandingActionBar) {
                    // Complete the onboarding flow if this is the 'first valuable action'.
                    getAnalyticsTracker().sendEvent(EventIri.OnboardingCompletedFVA)
                    applicationSettingsLazy.value.putBooleanPreference("is_onboarding_flow_complete_fva", true)
                }
                // For example, SEARCH_LOCATION_FIELD_TAPPED with location mode on does not search;
                // it fetches location suggestions and hides the term suggestions.
                when (triggerSource) {
                    // Only keyboard searches pass an iri name through as the trigger of the posted
                    // request action.
                    SearchTriggerSource.SEARCH_KEYBOARD -> {
                        performSearch(
                            triggerSource = SearchEventIri.SearchButtonKeyboard.iriName,
                            searchTerm = searchTerm,
                            locationTerm = locationTerm
                        )
                    }
                    // Suggestion taps post the request action with a null trigger name.
                    SearchTriggerSource.SEARCH_SUGGESTION_TAPPED, SearchTriggerSource.LOCATION_TERM_SUGGESTION_TAPPED -> {
                        performSearch(triggerSource = null, searchTerm = searchTerm, locationTerm = locationTerm)
                    }
                    SearchTriggerSource.SEARCH_LOCATION_FIELD_TAPPED -> {
                        if (!state.isLocationMode) {
                            performSearch(triggerSource = null, searchTerm = searchTerm, locationTerm = locationTerm)
                        }
                        fetchLocationSuggestions()
                        eventBus.postState(SearchSuggestAction.HideSuggestionsAction)
                    }
                    // DEFAULT never searches. It refreshes and shows term suggestions, or hides
                    // them in location mode.
                    SearchTriggerSource.DEFAULT -> {
                        if (!state.isLocationMode) {
                            fetchSearchSuggestions()
                            eventBus.postState(SearchSuggestAction.ShowSuggestionsAction)
                        } else {
                            eventBus.postState(SearchSuggestAction.HideSuggestionsAction)
                        }
                    }
                }
            }
        }
    }

    /**
     * Delegates the search to [SearchRequester], then posts
     * [SearchSuggestAction.SearchRequestAction] with the built request.
     */
    private fun performSearch(triggerSource: String?, searchTerm: String, locationTerm: String) {
        // Labels are compared after trimming and ignoring case. For example, the near_me string
        // typed in any case becomes the current_location string, and the map label becomes
        // current_location_map. Any other text passes through unchanged.
        val locationString = when {
            nearMeLabels.any { locationTerm.trim().equals(it, ignoreCase = true) } ->
                resourceProvider.getString(R.string.current_location)
            currentLocationLabels.any { locationTerm.trim().equals(it, ignoreCase = true) } ->
                resourceProvider.getString(R.string.current_location_map)
            else -> locationTerm
        }
        // Clears the cache of the same service that fetchSearchSuggestions uses for this cohort.
        if (experimentCohortsLazy.value.getCohort() == TwoBucketExperimentCohorts.TREATMENT) {
            suggestionsServiceLazy.value.clearCache()
        } else {
            searchServiceLazy.value.getSearchRepository().clearSearchSuggestionsCache()
        }
        // Tells the view which location string the search resolved to.
        eventBus.postState(SearchSuggestAction.EmptyLocationSuggestionsAction(locationString = locationString))
        val currentLocationFromResources = resourceProvider.getString(R.string.current_location)
        // NUL characters are stripped before comparing. When the location resolves to the
        // current-location label, no coordinates are sent; otherwise state.coordinates are passed.
        val isCurrentLocationAsLocationString = locationString.replace("\u0000", "") == currentLocationFromResources

        val coordinates = if (isCurrentLocationAsLocationString) {
            null
        } else {
            state.coordinates
        }
        // A missing iriSource counts as Navigation. Only a source named NearbySearchBar switches
        // the referer view.
        val source = state.iriSource ?: IriSource.Navigation
        val refererIri = when {
            source.name == "NearbySearchBar" -> ViewIri.NearbySearchOverlay
            else -> SearchViewIri.SearchOverlay
        }
        // The non-null assertion throws a NullPointerException if the factory result holds no
        // request.
        val searchRequest = requestFactory.createSearchRequest(
            locationString,
            searchTerm,
            state.savedLocations,
            coordinates,
            refererIri
        ).searchRequest!!
        // The request goes to the requester before the action is posted, so subscribers receive
        // the same request that was submitted.
        searchRequester.search(searchRequest)
        eventBus.postState(
            SearchSuggestAction.SearchRequestAction(
                searchRequest = searchRequest,
                searchSurface = source,
                searchSource = state.searchSource,
                triggerSource = triggerSource
            )
        )
    }

    /**
     * Fetches search term suggestions for the current search and location terms.
     */
    private fun fetchSearchSuggestions() {
        // Disposing the previous observer keeps a slower, older response from overwriting newer
        // suggestions.
        searchTermDisposable?.let { DisposableHelper.dispose(it) }

        // Both terms are read once and passed to the request and to the response handlers.
        val searchTerm = state.searchTerm
        val locationTerm = state.locationTerm

        // The TREATMENT cohort uses the suggestions service with TermSuggestionsMapper. Every
        // other cohort uses the repository with SearchSuggestionsMapper.
        if (experimentCohortsLazy.value.getCohort() == TwoBucketExperimentCohorts.TREATMENT) {
            val isSavedLocation = state.savedLocations.contains(locationTerm)
            val suggestionsSource = if (isSavedLocation) {
                // We need to use null here because [locationTerm]
                // could be current location from resources, which is invalid to send to the back-end.
                suggestionsServiceLazy.value.getSuggestions(searchTerm, null)
            } else {
                suggestionsServiceLazy.value.getSuggestions(searchTerm, locationTerm)
            }
            val suggestionsObservable = com.dalrolio.android.nj1.n(suggestionsSource, TermSuggestionsMapper)
                .n(getSchedulers().subscribeScheduler())
                .j(getSchedulers().observeScheduler())

            val termSuggestionsObserver = io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver(
                LocationSuggestionsErrorHandler(this, searchTerm, locationTerm),
                LocationSuggestionsErrorListener(this)
            )
            suggestionsObservable.a(termSuggestionsObserver)
            // Stored so the next fetch can dispose it.
            searchTermDisposable = termSuggestionsObserver
        } else {
            val isSavedLocation = state.savedLocations.contains(locationTerm)
            val searchSuggestionsSource = if (isSavedLocation) {
                // We need to use null here because [locationTerm]
                // could be current location from resources, which is invalid to send to the back-end.
                searchServiceLazy.value.getSearchRepository().getSearchSuggestions(searchTerm, null)
            } else {
                searchServiceLazy.value.getSearchRepository().getSearchSuggestions(searchTerm, locationTerm)
            }
            val searchSuggestionsObservable = com.dalrolio.android.nj1.n(searchSuggestionsSource, SearchSuggestionsMapper)
                .n(getSchedulers().subscribeScheduler())
                .j(getSchedulers().observeScheduler())

            val searchSuggestionsObserver = io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver(
                SearchSuggestionsSuccessHandler(this, searchTerm, locationTerm),
                SearchSuggestionsErrorHandler
            )
            searchSuggestionsObservable.a(searchSuggestionsObserver)

            searchTermDisposable = searchSuggestionsObserver
        }
    }

    /**
     * Fetches location suggestions for the current location term from the server and maps
     * them to view models. This is called either when the location input is tapped, or when
     * new input is submitted into the location input field.
     */
    private fun fetchLocationSuggestions() {
        // Same rule as term suggestions: only the newest location request may deliver.
        locationDisposable?.let { DisposableHelper.dispose(it) }
        // Requests suggestions for the term in state at call time, together with the shared filter
        // list.
        val locationSuggestions = searchServiceLazy.value.getSearchRepository()
            .getLocationSuggestions(state.locationTerm, locationFiltersLazy.value)
            .n(getSchedulers().subscribeScheduler())
            .j(getSchedulers().observeScheduler())
        // The error consumer is empty, so a failed request posts no action and leaves the view
        // with its previous suggestions.
        val locationObserver = io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver(
            io.reactivex.rxjava3.functions.Consumer<LocationSuggestionResponse> { response ->
                val searchedLocations = mutableListOf<LocationSuggestionItem>()
                val locations = response.locations
                // Saved locations are inserted at the front of the response list in place. For
                // example, saved [A, B] and a response of [C] give [A, B, C].
                locations.addAll(0, state.savedLocations)
                val locationSuggestions = locations.map {
                    LocationSuggestionItem(
                        suggestionType = SearchSuggestionType.LOCATION_SUGGESTION,
                        searchContext = response.requestedTerm,
                        text = it,
                        isLocationSaved = state.savedLocations.contains(it),
                        searchTerm = state.searchTerm,
                        parentSearchTerm = response.requestedTerm,
                    )
                }
                // In location mode, saved entries are filtered out, so the example shows only C;
                // otherwise all three are shown.
                if (state.isLocationMode) {
                    searchedLocations.addAll(locationSuggestions.filter { it.isLocationSaved != true })
                } else {
                    searchedLocations.addAll(locationSuggestions)
                }
                postStateChange(SearchAnalyticsEvent(SearchEventType.LOCATION_SUGGEST_RESPONSE))
                val locationStream = LocationSuggestionMapper.map(searchedLocations.toList())
                // The mapped list is kept in state as the current results.
                state.searchResults = locationStream
                eventBus.postState(SearchSuggestAction.LocationSuggestionsAction.LocationSuggestionsLoadedAction(locationSuggestions = locationStream))
                // The callback receives the unmapped items, not the mapped stream.
                locationSuggestionCallback.onLocationSuggestionsLoaded(searchedLocations.toList())

                val analyticsParams = buildLocationAnalytics(
                    requestId = response.requestId,
                    typedText = response.requestedTerm,
                    analyticsPayload = response.analyticsPayload
                )
                val currentLocationFromResources = resourceProvider.getString(R.string.current_location)
                val currentMapLocationFromResources = resourceProvider.getString(R.string.current_location_map)
                // These flags report whether the labels are among the saved locations, not whether
                // they survived the location-mode filter.
                analyticsParams["current_location_shown"] = state.savedLocations.contains(currentLocationFromResources)
                analyticsParams["current_map_area_shown"] = state.savedLocations.contains(currentMapLocationFromResources)
                getAnalyticsTracker().sendEventWithParams(ViewIri.SearchBarSuggestLocationDisplay, null, analyticsParams)

                // Remembered for the analytics of later suggestion taps.
                lastSearchContext = SearchContext(
                    requestId = response.requestId,
                    searchTerm = response.requestedTerm,
                    analyticsPayload = response.analyticsPayload
                )
            },
            io.reactivex.rxjava3.functions.Consumer<Throwable> { }
        )
        locationSuggestions.a(locationObserver)
        locationDisposable = locationObserver
    }

    /**
     * Utility function to build the Analytics params needed when a user taps on a suggestion.
     * Most of the parameters can be taken from the [SearchContext] member variable that gets
     * created after a suggestion response is received from the server.
     */
    private fun buildSuggestionAnalytics(suggestedText: String, suggestionListIndex: String, suggestionType: String): MutableMap<String, Any?> {
        // source is LandingActionBar when that is the state's source, and Search for any other
        // value, including null.
        return mutableMapOf(
            "typed_text" to lastSearchContext.searchTerm,
            "request_id" to lastSearchContext.requestId,
            "source" to ((if (state.iriSource == IriSource.LandingActionBar) state.iriSource else null) ?: IriSource.Search),
            "analytics_payload" to lastSearchContext.analyticsPayload,
            "suggested_text" to suggestedText,
            "suggestion_list_index" to suggestionListIndex,
            "suggestion_type" to suggestionType
        )
    }

    /**
     * Utility function to build the Analytics params needed when returning a location suggestion response.
     * Items such as [analyticsPayload] and [requestId] are fetched outside of this function as they
     * are also stored for later use.
     */
    private fun buildLocationAnalytics(requestId: String, typedText: String, analyticsPayload: String): MutableMap<String, Any?> {
        // Returns a mutable map because the caller adds the two label-shown flags after building
        // it.
        return mutableMapOf(
            "typed_text" to typedText,
            "request_id" to requestId,
            "source" to ((if (state.iriSource == IriSource.LandingActionBar) state.iriSource else null) ?: IriSource.Search),
            "analytics_payload" to analyticsPayload
        )
    }

    private fun getAnalyticsTracker() = analyticsTrackerLazy.value

    /** Error consumer that ignores the error it receives. */
    class ErrorConsumer<T> : Consumer<Throwable> {
        companion object {
            /**
             * A single shared instance, typed for Any, that can be reused as an error callback.
             */
            val instance: ErrorConsumer<Any> = ErrorConsumer()
        }
        override fun accept(result: Throwable) { }
    }
}
