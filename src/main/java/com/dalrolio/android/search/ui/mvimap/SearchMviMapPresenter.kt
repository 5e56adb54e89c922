/*
 * Drives a map-based search screen: annotated event handlers turn SearchMapEvent inputs into
 * SearchMapState emissions, and search responses are fanned out to the map, list, filter,
 * business-page and health-alert sub-presenters. A search starts in initializeSearch, runs through
 * searchSession, and its results come back through onLatestResponse, which onMapReady both replays
 * and subscribes to via observeSearchSession. searchRequest is the shared current request. It is
 * replaced by initialization, retries and the session callbacks, and it is read by the menu,
 * overlay, save-state and toggle handlers. Construction must finish first: init builds the
 * sub-presenters with this, installs the session callbacks and then calls onCreate. The lifecycle
 * handlers pair connect in onStart with disconnect in onStop.
 */
package com.dalrolio.android.search.ui.mvimap

import android.annotation.SuppressLint
import android.net.Uri
import android.util.ArrayMap
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.dalrolio.android.R
import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.analytics.iris.IriSource
import com.dalrolio.android.analytics.iris.TimingIri
import com.dalrolio.android.analytics.iris.ViewIri
import com.dalrolio.android.appcontext.AppContextProvider
import com.dalrolio.android.appindex.YelpAppIndexApiClient
import com.dalrolio.android.apputil.ExperimentUtils
import com.dalrolio.android.apputil.SearchResponseEvent
import com.dalrolio.android.apputil.SessionIds
import com.dalrolio.android.apputil.UserSettings
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.consumer.featurelib.inappeducation.educator.enums.EducatorSpot
import com.dalrolio.android.coreservices.LocationAwareRequest
import com.dalrolio.android.network.core.MetricsManager
import com.dalrolio.android.educatorui.EducatorModalObserver
import com.dalrolio.android.metrics.AnalyticsTracker as IriLogger
import com.dalrolio.android.analytics.iris.Iri
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import com.dalrolio.android.listcallbacks.ListItemsUpdater
import com.dalrolio.android.model.arch.enums.ErrorType
import com.dalrolio.android.model.search.network.AlternateSearchInfo
import com.dalrolio.android.model.network.BusinessSearchResponse
import com.dalrolio.android.model.search.network.SearchListItem
import com.dalrolio.android.model.network.SearchSeparator
import com.dalrolio.android.model.search.network.ValueSearchFilter
import com.dalrolio.android.events.EventHandler as Event
import com.dalrolio.android.utils.ActivityLauncher
import com.dalrolio.android.network.search.SearchRequest
import com.dalrolio.android.appdata.webrequests.YelpException
import com.dalrolio.android.appdata.webrequests.ApiRequest
import com.dalrolio.android.reactive.CallableSingle
import com.dalrolio.android.reactive.Subject
import com.dalrolio.android.repository.BusinessRepository
import com.dalrolio.android.schedulers.MainThreadScheduler
import com.dalrolio.android.search.analytics.SearchEventIri
import com.dalrolio.android.search.analytics.SearchViewIri
import com.dalrolio.android.search.ui.HealthAlertUtils
import com.dalrolio.android.search.ui.SearchPagePresenter
import com.dalrolio.android.search.ui.SearchSession
import com.dalrolio.android.search.ui.mvimap.subpresenter.BusinessPageSubPresenter
import com.dalrolio.android.search.ui.mvimap.subpresenter.GoogleMapSubPresenter
import com.dalrolio.android.search.ui.mvimap.subpresenter.HealthAlertSubPresenter
import com.dalrolio.android.search.ui.mvimap.subpresenter.ListSubPresenter
import com.dalrolio.android.search.ui.mvimap.subpresenter.MapFiltersSubPresenter
import com.dalrolio.android.searchcache.SearchRequestCache
import com.dalrolio.android.searchconfig.SearchMapUtils
import com.dalrolio.android.searchhelpers.SearchResponseUtils
import com.dalrolio.android.searchhelpers.SourceViewUtils
import com.dalrolio.android.searchmap.ListEvent
import com.dalrolio.android.searchmap.SearchBarState
import com.dalrolio.android.searchmap.SearchError
import com.dalrolio.android.searchmap.SearchInteraction
import com.dalrolio.android.searchmap.SearchMapViewModel
import com.dalrolio.android.searchmodel.SearchResponse
import com.dalrolio.android.searchutil.HealthAlertProvider
import com.dalrolio.android.searchutil.ListResponseConfigFactory
import com.dalrolio.android.searchutil.SearchIdUtils
import com.dalrolio.android.searchutil.SearchIntentUtils
import com.dalrolio.android.searchutil.SearchRequestFactory
import com.dalrolio.android.searchutil.SearchRequestTask
import com.dalrolio.android.services.userlocation.Accuracies
import com.dalrolio.android.services.userlocation.Recentness
import com.dalrolio.android.timing.TimingTracker
import com.dalrolio.android.util.ResourceProvider
import com.dalrolio.android.util.YelpLog
import com.dalrolio.android.util.timer.SearchTimer
import io.reactivex.rxjava3.internal.disposables.DisposableHelper
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale

/**
 * Only yelpAppIndexApiClient and lifecycle are kept directly as constructor properties. The other
 * arguments go to the base presenter and are copied into private fields in init. Fields declared
 * with by inject() are resolved through Koin on first access.
 */
@SuppressLint("AndroidSdkOrAppDataImported", "TooManyMviAnnotations")
class SearchMviMapPresenter(
    eventBusRx: EventBusRx,
    viewModel: SearchMapViewModel,
    resourceProvider: ResourceProvider,
    metricsManager: MetricsManager,
    activityLauncher: ActivityLauncher?,
    searchModuleData: SearchRequestCache,
    searchInteractionSubject: Subject<SearchInteraction>,
    private val yelpAppIndexApiClient: YelpAppIndexApiClient,
    searchSession: SearchSession,
    private val lifecycle: Lifecycle
) : SearchPagePresenter(viewModel, resourceProvider, metricsManager, activityLauncher, searchModuleData, eventBusRx, true), KoinComponent {

    val viewModel: SearchMapViewModel
    private val metricsManager: MetricsManager
    /**
     * Captured once from viewModel.searchBarState; its sourceViews list is replaced in onCreate
     * and read when the search overlay is opened.
     */
    private val listState: SearchBarState
    private val activityLauncher: ActivityLauncher?
    var listSubPresenter: ListSubPresenter? = null
    private val searchSession: SearchSession
    /**
     * Set by initializeSearch and cleared after the first-page response emits RefreshResults, so a
     * refresh fires at most once per initialized search.
     */
    var shouldRefresh = false
    var mSearchResults: List<SearchListItem>? = null

    private val userSettings: UserSettings by inject()
    private val pageConfig: BusinessRepository by inject()
    /**
     * Only isEnabled is read here. When true, errors go to the list sub-presenter and the list,
     * timing and educator paths run; when false, errors become ShowErrorMessage states.
     */
    val mapFeatureFlag: IriLogger by inject()
    private val searchSessionManager: HealthAlertProvider by inject()
    val requestFactory: SearchRequestFactory by inject()
    private val sessionIdProvider: SessionIds.Provider by inject()

    /**
     * Returns the same injected requestFactory instance, so reading it during init already forces
     * Koin to resolve it.
     */
    private val searchRequestManager: SearchRequestFactory get() = requestFactory

    private val mapFiltersSubPresenter: MapFiltersSubPresenter
    private val googleMapSubPresenter: GoogleMapSubPresenter
    private val businessPageSubPresenter: BusinessPageSubPresenter
    private val healthAlertSubPresenter: HealthAlertSubPresenter

    /**
     * Replaced from each non-null response through SearchIdUtils.getSearchId.
     */
    var mSearchId: String? = null
    /**
     * The current request; it is null until a search is initialized or a session callback stores a
     * clone.
     */
    var searchRequest: SearchRequest? = null

    /**
     * The fields are assigned before the sub-presenters are built, because each sub-presenter
     * receives this while construction is still running.
     */
    init {
        this.viewModel = viewModel
        this.metricsManager = metricsManager
        this.activityLauncher = activityLauncher
        this.searchSession = searchSession
        listState = viewModel.searchBarState

        mapFiltersSubPresenter = MapFiltersSubPresenter(
            searchInteractionSubject, eventBusRx, viewModel, searchSession, this, searchRequestManager, metricsManager
        )

        googleMapSubPresenter = GoogleMapSubPresenter(
            eventBusRx, listState, mResourceProvider, searchSession, SearchMapUtils, this, searchRequestManager
        )

        businessPageSubPresenter = BusinessPageSubPresenter(
            eventBusRx, searchSession, pageConfig, mMetricsManager, this, SearchMapUtils
        )

        healthAlertSubPresenter = HealthAlertSubPresenter(
            eventBusRx, searchSessionManager, searchSession, this
        )

        // Installing these callbacks replaces any callbacks already set on the shared session.
        // Both onSuccess and onError cast the request to SearchRequest and keep its clone as
        // searchRequest, so later handlers work from the last request that ran.
        searchSession.requestCallbacks = object : LocationAwareRequest.Callbacks<SearchResponse> {
            override fun onSuccess(request: ApiRequest<*, *, *>, result: SearchResponse) {
                searchRequest = (request as SearchRequest).cloneRequest()
            }

            override fun onError(request: ApiRequest<*, *, *>, error: YelpException) {
                YelpLog.e("SearchMviMapPresenter.TAG", "Error searching for businesses:\n ${error.message}".trimIndent(), error)
                // The loader is hidden and the map cleared before the error is shown, so stale
                // pins never sit under an error.
                emit(SearchMapState.HideLoadingIndicator)
                emit(SearchMapState.ClearMap)
                if (mapFeatureFlag.isEnabled) {
                    listSubPresenter?.showError(SearchError(error))
                } else {
                    val errorType = ErrorType.getTypeFromException(error)
                    emit(SearchMapState.ShowErrorMessage(errorType.textId))
                }
                searchRequest = (request as SearchRequest).cloneRequest()
            }

            // This always returns false. With the flag off it does nothing else; with it on, a
            // missing permission shows NO_LOCATION_PERMISSION, and any other cause shows
            // NO_LOCATION. A null activityLauncher passes a null context to the permission check.
            override fun onLocationUnavailable(): Boolean {
                if (mapFeatureFlag.isEnabled) {
                    if (SearchIntentUtils.isMissingLocationPermission(this@SearchMviMapPresenter.activityLauncher?.ctx)) {
                        listSubPresenter?.showError(SearchError(ErrorType.NO_LOCATION_PERMISSION))
                    } else {
                        listSubPresenter?.showError(SearchError(ErrorType.NO_LOCATION))
                    }
                    emit(SearchMapState.LocationUnavailable)
                }
                return false
            }

            override fun onBadLocation(expectedAccuracy: Accuracies, expectedRecency: Recentness) {
                emit(SearchMapState.HideLoadingIndicator)
                emit(SearchMapState.ClearMap)
                if (mapFeatureFlag.isEnabled) {
                    listSubPresenter?.showError(SearchError(ErrorType.BAD_LOCATION_FOUND))
                } else {
                    emit(SearchMapState.ShowErrorMessage(ErrorType.BAD_LOCATION_FOUND.textId))
                }

                // The metric records the expected accuracy and recency by their enum names, tagged
                // with the source search_from_mvi_map.
                val map: MutableMap<String, Any> = ArrayMap()
                map["source"] = "search_from_mvi_map"
                map["expected_accuracy"] = expectedAccuracy.name
                map["expected_recency"] = expectedRecency.name
                mMetricsManager.trackIri(SearchEventIri.SearchErrorBadFindLocation, null, map)
            }
        }
        // Called last so that onCreate sees listState and the sub-presenters already set.
        onCreate()
    }

    /**
     * The parameter is the session-level event, not the response. The search-bar and
     * SearchResponseReceived states are emitted even when no current response exists; everything
     * in the let below needs one.
     */
    override fun onLatestResponse(searchSession: SearchResponseEvent) {
        mSearchResults = searchSession.getCurrentResponse()?.searchListItems
        val searchableTerm = SearchIntentUtils.getSearchableTerm(searchRequest)
        val termNear = SearchIntentUtils.getTermNear(searchRequest)
        emit(
            SearchMapState.SearchResponseReceived(
                searchSession.getCurrentResponse(), searchRequest?.filterRequest, searchableTerm, termNear, searchRequest?.locationContext
            )
        )
        emit(SearchMapState.UpdateSearchBar(searchableTerm, termNear))

        searchSession.getCurrentResponse()?.let { currentResponse ->
            mSearchId = SearchIdUtils.getSearchId(currentResponse)
            val category = currentResponse.alternateSearchInfo
            updateAltSearchAlert(searchRequest, category)

            val separatorHeaders = currentResponse.filters
            emit(SearchMapState.UpdateFilters(separatorHeaders))

            // Only a non-empty BusinessSearchResponse has its annotation indexed.
            if (currentResponse.businessSearchResults.isNotEmpty() && currentResponse is BusinessSearchResponse) {
                yelpAppIndexApiClient.indexAnnotation(currentResponse.annotation)
            }

            // Map states are sent in a fixed order: the request id, then either the results or a
            // clear, and FinishMapUpdate last in every case.
            googleMapSubPresenter.emit(SearchMapState.UpdateRequestId(currentResponse.requestId))
            if (currentResponse.businessSearchResults.isNotEmpty()) {
                googleMapSubPresenter.emit(SearchMapState.ShowMapResults(currentResponse))
            } else {
                googleMapSubPresenter.emit(SearchMapState.ClearMap)
                if (!googleMapSubPresenter.mapFeatureFlag.isEnabled) {
                    googleMapSubPresenter.emit(SearchMapState.ShowErrorMessage(R.string.error_no_search_results))
                }
            }
            googleMapSubPresenter.emit(SearchMapState.FinishMapUpdate)

            // This path expects the list model to hold a page request (the !! throws otherwise)
            // and the response to be a BusinessSearchResponse. stopEvent carries the responseKey,
            // hasMorePages and lazyLoadingEnabled values used below.
            listSubPresenter?.let { listSubPresenter ->
                val searchTimer = ListResponseConfigFactory()
                val searchRequest = listSubPresenter.getListModel().getPageRequest()!!
                val stopEvent = searchTimer.create(searchRequest)
                val response = currentResponse as BusinessSearchResponse

                val resultsAdapter = listSubPresenter.viewModel.resultsState
                // Empty results still record the response key and paging flag before NO_RESULTS is
                // shown, so a later page with the same key is treated as the same response.
                if (response.businessSearchResults.isEmpty()) {
                    resultsAdapter.currentResponseKey = stopEvent.responseKey
                    listSubPresenter.hasMorePages = stopEvent.hasMorePages
                    listSubPresenter.showError(SearchError(ErrorType.NO_RESULTS))
                } else {
                    val section = listSubPresenter.mapPresenter.searchRequest
                    val fields = section?.filterRequest
                    val options = fields?.genericFilters
                    // Every ValueSearchFilter writes to selectedFilterValue, so the last one wins;
                    // with value filters "a" then "b", the response ends with "b".
                    options?.forEach { option ->
                        if (option is ValueSearchFilter) {
                            response.selectedFilterValue = option.value
                        }
                    }
                    listSubPresenter.searchTimer.responseType = if (stopEvent.lazyLoadingEnabled) SearchTimer.ResponseType.LAZYLOADING_ENABLED else SearchTimer.ResponseType.LAZYLOADING_DISABLED

                    // A matching key means this is more of the response already on screen. If lazy
                    // loading is on and not yet finished, the filter value is copied onto the ad,
                    // all and suggested results, and the next batch loads on the list dispatcher.
                    // Otherwise the loading timer stops and the list is redrawn.
                    if (stopEvent.responseKey == resultsAdapter.currentResponseKey) {
                        if (stopEvent.lazyLoadingEnabled && !listSubPresenter.lazyLoadingFinished) {
                            response.adBusinessSearchResults.forEach { result -> result.selectedFilterValue = response.selectedFilterValue }
                            response.allBusinessSearchResults.forEach { result -> result.selectedFilterValue = response.selectedFilterValue }
                            response.suggestedBusinessSearchResults.forEach { result -> result.selectedFilterValue = response.selectedFilterValue }
                            listSubPresenter.launch(listSubPresenter.dispatcher) {
                                listSubPresenter.loadMoreData(response, stopEvent)
                            }
                        } else {
                            listSubPresenter.loadingTimer.stop()
                            listSubPresenter.emit(SearchMapState.UpdateList(ListItemsUpdater(listSubPresenter)))
                        }
                    } else {
                        // A different key is a new response. Cached item lists are cleared only if
                        // an earlier key existed. The new key and paging state are stored, and
                        // lazyLoadingFinished is reset before the data sets are built
                        // asynchronously and NewResults is pushed.
                        if (resultsAdapter.currentResponseKey != null) {
                            val listViewModel = listSubPresenter.viewModel
                            listViewModel.adItems = null
                            listViewModel.businessItems = null
                            listViewModel.suggestedItems = null
                            listViewModel.separatorItems = null
                        }
                        resultsAdapter.currentResponseKey = stopEvent.responseKey
                        listSubPresenter.lazyLoadingFinished = false
                        listSubPresenter.hasMorePages = stopEvent.hasMorePages
                        listSubPresenter.launch(listSubPresenter.dispatcher) {
                            listSubPresenter.populateFastIndexDataSets(response, stopEvent)
                        }
                        // Preference questions are refreshed from the list model only when at
                        // least one separator is of type PREFERENCE_QUESTIONS.
                        val preferenceQuestionsCount = response.searchSeparators.count { it.separatorType == SearchSeparator.SearchSeparatorType.PREFERENCE_QUESTIONS }
                        if (preferenceQuestionsCount > 0) {
                            listSubPresenter.getListModel().getPreferenceQuestionsComponent()?.let {
                                listSubPresenter.getListModel().updatePreferenceQuestions(it.getQuestions())
                            }
                        }
                        listSubPresenter.listUpdates.onNext(ListEvent.NewResults(stopEvent, response))
                    }

                    // A result counts as having a photo if it has photos, menu photos, or
                    // highlighted media with a non-empty url. For example, 10 results of which 3
                    // have none of these log num_results 10 and num_results_with_photos 7.
                    if (response.hasMultiPhotoLayout() && !SearchResponseUtils.isListLayout(response.displayOptions)) {
                        var countOfAtLeastOnePhotoAdRenders = 0
                        for (result in response.businessSearchResults) {
                            val business = result.business
                            if (business.photos.isNullOrEmpty()) {
                                val highlightedMedia = business.highlightedMedia
                                if (business.menuPhotos.isEmpty()) {
                                    if (highlightedMedia == null || highlightedMedia.url.isNullOrEmpty()) {
                                        continue
                                    }
                                }
                            }
                            countOfAtLeastOnePhotoAdRenders++
                        }
                        val searchRequestId = response.requestId
                        val numResults = response.businessSearchResults.size
                        listSubPresenter.getMetricsManager().trackIri(ViewIri.SearchMultiPhoto, null, HashMap<String, Any>().apply {
                            put("num_results", numResults)
                            put("num_results_with_photos", countOfAtLeastOnePhotoAdRenders)
                            put("search_request_id", searchRequestId)
                        })
                    }
                }
            }

            // Only a first-page response triggers the refresh; the flag is then cleared so later
            // pages do not repeat it.
            if (currentResponse.isFirstPage() && shouldRefresh) {
                emit(SearchMapState.RefreshResults(currentResponse.requestId))
                shouldRefresh = false
            }
        }

        // This health-alert check runs even when the current response is null. It reads the
        // sub-presenter's own session and the mapPresenter request rather than the event.
        val healthAlertSubPresenter = this.healthAlertSubPresenter
        // An alert is shown only once per search, keyed by the request's lwsUuid
        val isNewSearch = healthAlertSubPresenter.renderedSearchLwsUuid != (healthAlertSubPresenter.mapPresenter.searchRequest?.lwsUuid ?: "")
        val locale = Locale.getDefault()
        val latestResponse = healthAlertSubPresenter.searchSession.latestResponse
        if (latestResponse != null) {
            val requestId = latestResponse.requestId
            if (requestId != null) {
                val alert = healthAlertSubPresenter.healthAlertProvider.getHealthAlert(
                    healthAlertSubPresenter.mapPresenter.searchRequest,
                    healthAlertSubPresenter.searchSession,
                    locale
                )
                // The alert is emitted only when the provider returns something other than NONE,
                // the request is new, and the latest response has a requestId.
                if (alert != HealthAlertUtils.ClientControlledHealthAlert.NONE && isNewSearch) {
                    healthAlertSubPresenter.emit(SearchMapState.ShowHealthAlert(alert, requestId, "health_alert_dialog"))
                    // A null lwsUuid is stored as an empty string and compared the same way, so
                    // the next call for the same request does not count as a new search.
                    healthAlertSubPresenter.renderedSearchLwsUuid = healthAlertSubPresenter.mapPresenter.searchRequest?.lwsUuid ?: ""
                }
            }
        }
    }

    /**
     * The flag selects the list-based view identifier over the plain map one.
     */
    fun getSearchViewIri(): Iri {
        return if (mapFeatureFlag.isEnabled) SearchViewIri.SearchMapList
        else SearchViewIri.SearchMap
    }

    /**
     * A non-empty lwsUuid is remembered so that updateAltSearchAlert keeps the alert hidden on
     * later responses to the same request. With no uuid, only the dismissed flag is set, and the
     * next response shows the alert again.
     */
    @Event(eventClass = SearchMapEvent.DismissAltSearchAlert::class)
    fun dismissAltSearchAlert() {
        val request = searchRequest
        val lwsUuid = request?.lwsUuid ?: ""
        if (lwsUuid.isNotEmpty()) {
            viewModel.altSearchAlertLwsUuid = lwsUuid
        }
        viewModel.altSearchAlertDismissed = true
        emit(SearchMapState.HideAltSearchAlert)
    }

    /**
     * Any in-flight request is cancelled first. blockingGet makes the caller wait for
     * SearchRequestTask's result, and subscribeOn places that work on MainThreadScheduler.
     */
    fun initializeSearch(event: SearchMapEvent.NewSearch) {
        searchSession.cancelRequest(searchRequest)

        val experiments = ExperimentUtils.getExperimentsString(activityLauncher?.ctx)
        searchRequest = CallableSingle(
            SearchRequestTask(
                searchSession,
                event.offset,
                event.query,
                event.location,
                event.iriSource,
                event.searchRequest,
                lifecycle,
                experiments
            )
        ).subscribeOn(MainThreadScheduler.get()).blockingGet()

        // A null result aborts with SearchInitFailed; no session search is started.
        if (searchRequest == null) {
            YelpLog.e("SearchMviMapPresenter", "It was not possible to initialize this search intent + ")
            emit(SearchMapState.SearchInitFailed)
        } else {
            emit(SearchMapState.SearchStarted)
            shouldRefresh = SearchIntentUtils.isRefreshRequired(event.searchRequest)
            // If the session already holds a response, it is replayed instead of searching again.
            // If startSearch returns null, the task's request stays current and no loading state
            // is shown.
            if (searchSession.latestResponse == null) {
                searchSession.startSearch(event.searchRequest)?.let {
                    searchRequest = it
                    emit(SearchMapState.ShowLoading)
                }
            } else {
                onLatestResponse(searchSession)
            }
            // SearchRequested follows in both branches, after any replay has finished emitting.
            emit(SearchMapState.SearchRequested)
        }
    }

    /**
     * The retry's returned request becomes the current one, so later menus and saves use it.
     */
    @Event(eventClass = SearchMapEvent.LocationPermissionGranted::class)
    fun locationPermissionGranted(state: SearchMapEvent.LocationPermissionGranted) {
        metricsManager.trackIri(
            EventIri.PermissionLocationAllowed, null, hashMapOf(
                "source" to "search_map",
                "location_permission_type" to state.permissionType
            )
        )
        searchRequest = searchSession.retryCurrentPage()
    }

    /**
     * There are three outcomes: the event carries a request, which is used directly; a cached
     * request exists and skipCachedRequest is false, so it is rebuilt with the cached offset;
     * otherwise the search overlay opens.
     */
    @Event(eventClass = SearchMapEvent.NewSearch::class)
    fun newSearchInitiated(event: SearchMapEvent.NewSearch) {
        event.searchRequest?.let {
            initializeSearch(event)
        } ?: run {
            // Restore request from global search request cache and rebuild request if necessary
            SearchIntentUtils.getCachedSearchRequest()?.let { searchRequest ->
                if (!event.skipCachedRequest) {
                    initializeSearch(
                        SearchMapEvent.NewSearch(
                            searchRequest.offset, event.query, event.location, event.iriSource, searchRequest, event.skipCachedRequest
                        )
                    )
                } else {
                    openSearchOverlay(listState.sourceViews, this.searchRequest, null)
                }
            } ?: openSearchOverlay(listState.sourceViews, this.searchRequest, null)
        }

        // With the flag on, list paging and the timer are reset and list interaction is disabled
        // before the educator modal is requested.
        if (mapFeatureFlag.isEnabled) {
            listSubPresenter?.let { presenter ->
                presenter.hasMorePages = false
                presenter.searchTimer.reset()
            }
            emit(SearchMapState.ListInteraction(false))

            // searchRequest here is the property, so the term comes from whatever request
            // initializeSearch has just installed.
            pageConfig.getInAppEducator(EducatorSpot.SERP_MODAL.value, null, true, true, userSettings.getVersionCode(), sessionIdProvider.getSessionId(AppContextProvider.get()), try {
                // The key is filled from the search term first and falls back to the category alias. If
                // building the JSON fails, null is passed as the extra argument.
                JSONObject().put("search_term", searchRequest?.searchTerm ?: searchRequest?.searchCategory?.alias).toString()
            } catch (ignore: JSONException) {
                null
            }).subscribe(EducatorModalObserver(this))
        }
    }

    /**
     * The global cache is cleared first. A null current request therefore falls through
     * newSearchInitiated to the search overlay, not back to a stale cached request.
     */
    @Event(eventClass = SearchMapEvent.ConfigurationChanged::class)
    fun onConfigurationChanged() {
        SearchRequestCache.getInstance().clear()
        newSearchInitiated(SearchMapEvent.NewSearch(searchSession.offset, null, null, null, searchRequest))
    }

    /**
     * Default source views are installed on every creation. The two timing spans start only when
     * the flag is on.
     */
    override fun onCreate() {
        listState.sourceViews = SourceViewUtils.getDefaultSourceViews(mResourceProvider)
        if (mapFeatureFlag.isEnabled) {
            TimingTracker.start(TimingIri.SearchOverlayToSearch)
            TimingTracker.start(TimingIri.HomeToSearchResultsFragment)
        }
    }

    /**
     * hasBusinesses is true only when the latest response has filters that SearchResponseUtils
     * reports as active; otherwise it is false, including when there is no response.
     */
    @Event(eventClass = SearchMapEvent.CreateContextMenu::class)
    fun onCreateContextMenu(event: SearchMapEvent.CreateContextMenu) {
        val searchResponse = searchSession.latestResponse
        val hasBusinesses = searchResponse?.filters?.let { SearchResponseUtils.hasActiveFilters(it) } ?: false
        val requestId = searchResponse?.requestId

        emit(SearchMapState.ShowContextMenu(event.menu, hasBusinesses, requestId))
    }

    @Event(eventClass = SearchMapEvent.CreateOptionsMenu::class)
    fun onCreateOptionsMenu(event: SearchMapEvent.CreateOptionsMenu) {
        setUpOptionsMenu(event.menu, searchRequest)
    }

    @Event(eventClass = SearchMapEvent.DismissLocationDialog::class)
    fun onDismissLocationDialog(event: SearchMapEvent.DismissLocationDialog) {
        openSearchOverlay(event.sourceViews, searchRequest, null)
    }

    /**
     * When results should show, the latest response is replayed under a loading state before the
     * session is observed for new ones.
     */
    @Event(eventClass = SearchMapEvent.MapReady::class)
    fun onMapReady(event: SearchMapEvent.MapReady) {
        if (event.shouldShowResults) {
            emit(SearchMapState.ShowLoading)
            onLatestResponse(searchSession)
        }
        observeSearchSession(searchSession)
    }

    @Event(eventClass = SearchMapEvent.NavigateToSearchResult::class)
    fun onNavigateToSearchResultReceived(event: SearchMapEvent.NavigateToSearchResult) {
        // The term is read from the non-null request and the near value from the same event
        // request.
        event.searchRequest?.let {
            val searchableTerm = SearchIntentUtils.getSearchableTerm(it)
            val termNear = SearchIntentUtils.getTermNear(event.searchRequest)
            emit(SearchMapState.UpdateSearchBar(searchableTerm, termNear))
        }
    }

    /**
     * Cleanup happens only when the screen is finishing. The pending search disposable's upstream
     * is disposed unless it is already disposed, and then the session request is cancelled.
     */
    @Event(eventClass = SearchMapEvent.Pause::class)
    fun onPause(event: SearchMapEvent.Pause) {
        if (event.isFinishing) {
            searchDisposable?.let {
                if (!it.isDisposed) {
                    DisposableHelper.dispose(it.upstream)
                }
            }
            searchSession.cancelRequest(searchRequest)
        }
    }

    /**
     * Adds the lifecycle annotation; the work is all in the base class.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    override fun onResume() {
        super.onResume()
    }

    /**
     * The request and offset are saved under extra.query and extra.offset.
     */
    @Event(eventClass = SearchMapEvent.SaveInstanceState::class)
    fun onSaveInstanceStateEvent(event: SearchMapEvent.SaveInstanceState) {
        event.bundle.putParcelable("extra.query", searchRequest)
        event.bundle.putInt("extra.offset", searchSession.offset)
    }

    /**
     * This changes the current request's term in place and passes the previous term to the
     * overlay. The clicked source view is added only once to a copy of the source views, which
     * leaves listState unchanged.
     */
    @Event(eventClass = SearchMapEvent.SearchBarClicked::class)
    fun onSearchBarClicked(event: SearchMapEvent.SearchBarClicked) {
        searchRequest?.let {
            val previousSearchTerm = it.searchTerm
            it.setSearchTerm(event.searchTerm)

            val mutableSourceViews = listState.sourceViews.toMutableList()
            if (!mutableSourceViews.contains(event.sourceView)) {
                mutableSourceViews.add(event.sourceView)
            }
            openSearchOverlay(mutableSourceViews, it, previousSearchTerm)
        }
    }

    /**
     * Pairs with onStop so the API client stays connected only while the screen is started.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        yelpAppIndexApiClient.googleApiClient.connect()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        yelpAppIndexApiClient.googleApiClient.disconnect()
    }

    /**
     * With the flag on, only a toggle state is emitted. Otherwise, the offset is read before the
     * cancel signal is sent, then the list is opened at that offset.
     */
    @Event(eventClass = SearchMapEvent.ToggleSelected::class)
    fun onToggleSelected() {
        if (mapFeatureFlag.isEnabled) {
            emit(SearchMapState.ToggleList)
        } else {
            val offset = searchSession.offset
            searchSession.cancelSubject.onNext(Throwable())
            onListToggled(searchRequest, offset)
            emit(SearchMapState.ShowList(searchRequest, offset))
        }
    }

    /**
     * Reads the global cached request rather than searchRequest, so the bar shows the cached term
     * before any search starts here.
     */
    @Event(eventClass = SearchMapEvent.ViewCreated::class)
    fun onViewCreated(event: SearchMapEvent.ViewCreated) {
        val searchRequest = SearchIntentUtils.getCachedSearchRequest()
        val searchableTerm = SearchIntentUtils.getSearchableTerm(searchRequest)
        val termNear = SearchIntentUtils.getTermNear(searchRequest)
        emit(SearchMapState.UpdateSearchBar(searchableTerm, termNear))
    }

    /**
     * A null category always hides the alert. A request uuid different from the dismissed one
     * shows the alert and clears the dismissed flag. A matching uuid (including both null) hides
     * it and marks it dismissed.
     */
    override fun updateAltSearchAlert(searchRequest: SearchRequest?, category: AlternateSearchInfo?) {
        if (category == null) {
            emit(SearchMapState.HideAltSearchAlert)
            return
        }
        if (viewModel.altSearchAlertLwsUuid != searchRequest?.lwsUuid) {
            emit(SearchMapState.ShowAltSearchAlert(category))
            viewModel.altSearchAlertDismissed = false
            return
        }
        if (viewModel.altSearchAlertLwsUuid == searchRequest?.lwsUuid) {
            emit(SearchMapState.HideAltSearchAlert)
            viewModel.altSearchAlertDismissed = true
        }
    }

    /**
     * The dt query parameter from the selected url is copied onto a request built from the current
     * one; it is null when absent. The new search is then run at the session's current offset.
     */
    @Event(eventClass = SearchMapEvent.AltSearchSelected::class)
    fun startNewSearchFromAlternativeSearchPanel(event: SearchMapEvent.AltSearchSelected) {
        val url = event.url
        val searchRequestBuilder = searchRequestManager.newBuilder(searchRequest)
        searchRequestBuilder.setQuery(event.query)

        val absUrl = Uri.parse(url).getQueryParameter("dt")
        val request = searchRequestBuilder.request
        request.dtParameter = absUrl

        newSearchInitiated(
            SearchMapEvent.NewSearch(
                searchSession.offset,
                null,
                null,
                IriSource.AltSearchAlert,
                request
            )
        )
    }
}
