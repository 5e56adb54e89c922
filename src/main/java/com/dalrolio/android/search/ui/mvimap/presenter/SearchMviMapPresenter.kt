/*
 * Drives the search map screen by turning bus events and lifecycle callbacks into SearchMapState
 * view states. Most search paths start from the request stored in searchModuleData, change it,
 * pass it to searchRequester.updateRequest, and then call performSearch, which emits a loading
 * state and sends the response to handleSearchResponse. handleSearchResponse emits the results and
 * then runs the alternative-search-alert logic. That logic shares the
 * viewModel.hasDimissedAltSearchAlert flag with the dismiss handler, so a dismissal survives later
 * result updates until the request changes or no alert comes back.
 */
package com.dalrolio.android.search.ui.mvimap.presenter

import androidx.lifecycle.Lifecycle

import com.dalrolio.android.appdata.LocaleSettings
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.datalayer.DataRepository
import org.koin.core.component.KoinComponent
import com.dalrolio.android.lifecycle.OnLifecycleEvent
import com.dalrolio.android.model.network.BusinessSearchResponse
import com.dalrolio.android.mvievents.ActivityEvent
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.network.SearchRequest
import com.dalrolio.android.networking.NetworkingException
import com.dalrolio.android.util.ResourceProvider
import com.dalrolio.android.search.shared.SearchRequester
import com.dalrolio.android.searchdata.DerivedSearchDataBuilder
import com.dalrolio.android.searchdata.SearchResponseUtils
import com.dalrolio.android.searchhelpers.SearchUtils
import com.dalrolio.android.searchmap.SearchMapEvent
import com.dalrolio.android.searchmap.SearchMapState
import com.dalrolio.android.searchmodel.SearchDistance
import com.dalrolio.android.searchmodel.SearchFilter
import com.dalrolio.android.searchmodule.SearchModuleData
import com.dalrolio.android.searchrequests.BaseSearchRequest
import com.dalrolio.android.searchrequests.SearchRequestBuilder
import com.dalrolio.android.searchresponses.SearchResponse
import com.dalrolio.android.searchutils.SearchCallback
import com.dalrolio.android.searchutils.SearchKeywordUtils
import com.dalrolio.android.searchviewmodels.SearchMapViewModel
import com.dalrolio.android.searchviewmodels.SearchMviViewModel

/**
 * The three sub-presenters built below share this presenter's event bus and view models, so each
 * handles its own events independently.
 */
class SearchMviMapPresenter(eventBus: EventBusRx, private val searchRequester: SearchRequester, private val viewModel: SearchMviViewModel, private val resourceProvider: ResourceProvider, private val derivedSearchDataBuilder: DerivedSearchDataBuilder = DerivedSearchDataBuilder(), private val localeSettings: LocaleSettings) :
    AutoMviPresenter<SearchMapEvent, SearchMapState>(eventBus), KoinComponent {

    private val mapViewModel: SearchMapViewModel = viewModel.searchMapViewModel


    /**
     * Resolved from Koin on first access rather than in the constructor; NONE mode skips locking,
     * so first access is expected from a single thread.
     */
    private val dataRepository: DataRepository by lazy<DataRepository>(LazyThreadSafetyMode.NONE) {
        getKoin().a.d().d(DataRepository::class, null, null)
    }
    private val searchModuleData: SearchModuleData by lazy<SearchModuleData>(LazyThreadSafetyMode.NONE) { getKoin().a.d().d(SearchModuleData::class, null, null) }
    private val searchUtils: SearchUtils by lazy<SearchUtils>(LazyThreadSafetyMode.NONE) { getKoin().a.d().d(SearchUtils::class, null, null) }

    private val searchsuggestPresenter = OpenSearchSuggestSubPresenter(eventBus, resourceProvider, mapViewModel)

    private val filtersPresenter = FiltersSubPresenter(eventBus, viewModel)

    private val googleMapPresenter = GoogleMapSubPresenter(eventBus, mapViewModel, resourceProvider)

    @EventHandler(eventClass = SearchMapEvent.RedoSearchSubmitted::class)
    private fun onRedoSearchSubmitted(event: SearchMapEvent.RedoSearchSubmitted) {
        val request = searchModuleData.lastRequest() as SearchRequest
        val builder = SearchRequestBuilder(request)
        // The copied request must already have a filter, or this line throws; distance goes back
        // to the default value.
        builder.mRequest.mFilter!!.mDistance = SearchDistance.getDefault()
        // The location is cleared so that only the map's viewable region defines where the new
        // search looks.
        builder.mRequest.setLocation(null)
        builder.mRequest.setViewableRegion(event.viewableRegion)
        val newRequest = builder.build()
        // performSearch passes only a callback to requestSearch and uses the request just for its
        // filter, so the new request reaches the requester through this call.
        searchRequester.updateRequest(newRequest)
        performSearch(newRequest)
    }

    fun performSearch(request: BaseSearchRequest) {
        // Loading is shown before the request is sent, and results replace it when the success
        // callback runs.
        emitViewState(SearchMapState.ShowLoading)
        searchRequester.requestSearch(SearchCallback(
            doOnSearchError = ::onSearchError,
            doOnSearchSuccess = { response: SearchResponse -> handleSearchResponse(request.filter, response) }
        ))

    }

    // Search errors are not handled here.
    private fun onSearchError(exception: NetworkingException) {
    }

    fun handleSearchResponse(viewStateFilter: SearchFilter, searchResponse: SearchResponse?) {
        // The country is read before the cast below, from the response as received.
        val country = SearchResponseUtils.getCountry(searchResponse)
        // The response must be a BusinessSearchResponse; a null or any other subtype makes this
        // cast throw.
        emitViewState(SearchMapState.SearchResultsLoaded(viewStateFilter, searchResponse as BusinessSearchResponse, country, localeSettings))
        // This may be null when no request has been stored yet, and it is passed along to the
        // alert logic as is.
        val lastSearchRequest = searchModuleData.lastRequest() as SearchRequest?
        onAlternativeSearchAlertUpdated(SearchMapEvent.AlternativeSearchAlertUpdated(lastSearchRequest, searchResponse.mAlternativeSearchAlert))
    }

    @EventHandler(eventClass = ActivityEvent.ActivityResult::class)
    fun onActivityResultEvent(event: ActivityEvent.ActivityResult) {
        // This is null when the result has no intent or no extras, and an empty string when the
        // extras lack the key.
        val searchTerm = event.data?.extras?.let { bundle -> bundle.getString("search_term", "") }
        emitViewState(SearchMapState.SearchTermUpdated(searchTerm))
        val searchStart = event.data?.extras?.getBoolean("search_start", false)
        // The last search is re-run only when "search_start" is true.
        if (searchStart == true) {
            val moduleData = searchModuleData.lastResult()
            if (moduleData != null) {
                // This re-runs the cached request without calling updateRequest first.
                performSearch(moduleData.request)
            }
        }
    }

    @EventHandler(eventClass = SearchMapEvent.AlternativeSearchAlertClicked::class)
    fun onAlternativeSearchAlertClicked(state: SearchMapEvent.AlternativeSearchAlertClicked) {
        val dtParam = state.dtParam
        val alert = state.alert
        // For an auto spelling correction alert, the alert's text becomes the new term; for any
        // other alert type, it is the suggestion. With no event params at all, the term is null.
        val searchTerm = if (alert.mEventParams != null && alert.mEventParams!!.mAlertType == "auto_spelling_correction") {
            alert.mEventParams!!.mText
        } else {
            alert.mEventParams?.mSuggest
        }
        val builder = SearchRequestBuilder(searchModuleData.lastRequest() as SearchRequest)
        builder.setSearchTerm(searchTerm)
        val request = builder.build()
        // dtParam is set on the built request, after build, so the builder's copy never carries
        // it.
        request.dtParam = dtParam
        emitViewState(SearchMapState.HideAlternativeSearchAlert)
        searchRequester.updateRequest(request)
        performSearch(request)
    }

    @EventHandler(eventClass = SearchMapEvent.AlternativeSearchAlertDismissed::class)
    fun onAlternativeSearchAlertDismissed() {
        emitViewState(SearchMapState.HideAlternativeSearchAlert)
        // The flag keeps later alerts hidden until onAlternativeSearchAlertUpdated resets it.
        viewModel.hasDimissedAltSearchAlert = true
    }

    @EventHandler(eventClass = SearchMapEvent.AlternativeSearchAlertUpdated::class)
    fun onAlternativeSearchAlertUpdated(event: SearchMapEvent.AlternativeSearchAlertUpdated) {
        val searchRequest = event.searchRequest
        val alert = event.alert
        if (alert == null) {
            emitViewState(SearchMapState.HideAlternativeSearchAlert)
            viewModel.hasDimissedAltSearchAlert = false
        } else if (!viewModel.hasDimissedAltSearchAlert) {
            emitViewState(SearchMapState.ShowAlternativeSearchAlert(alert))
        } else if (searchUtils.hasRequestChanged(searchRequest)) {
            emitViewState(SearchMapState.ShowAlternativeSearchAlert(alert))
            // Reset state for dismissal
            viewModel.hasDimissedAltSearchAlert = false
        } else {
            emitViewState(SearchMapState.HideAlternativeSearchAlert)
            viewModel.hasDimissedAltSearchAlert = true
        }

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // Location keywords are loaded once per creation and handed to the map view model.
        val categories = SearchKeywordUtils.getLocationKeywords(resourceProvider)
        mapViewModel.setKeywords(categories)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // This marks the map as shown on every resume.
        dataRepository.setSearchMapShown(true)

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // On each start, the cached last result is rendered again through the same path as a fresh
        // response, without a network call; if no result is cached, nothing is emitted.
        val moduleData = searchModuleData.lastResult()
        if (moduleData != null) {
            handleSearchResponse(moduleData.request.filter, moduleData.response)
        }
    }


    @EventHandler(eventClass = SearchMapEvent.ToggleSelected::class)
    fun onToggleSelected() {
        emitViewState(SearchMapState.ToggleSelected)
    }

    @EventHandler(eventClass = SearchMapEvent.BizPassportClicked::class)
    private fun onBizPassportClicked(event: SearchMapEvent.BizPassportClicked) {

    }


}
