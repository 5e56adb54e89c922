/*
 * Presenter for the search results list. It takes search responses and errors, turns them into
 * result items with SearchResultTransformer and renders them through a SearchResultsRenderer,
 * whose callbacks push components into the fragment. The current request id and the "results
 * loaded" flag live in the view model's SearchRequestState and are shared by every handler. A
 * response with a new request id clears the list and renders in two passes. A response whose id
 * matches the current one adds a lazy-loading batch or finishes rendering. Loading, result and
 * error states are also published to searchStateSubject, and all coroutines use a context built
 * from Dispatchers.Main.
 */
package com.dalrolio.android.search.ui.list

import android.annotation.SuppressLint
import android.location.Location
import android.os.Build
import com.dalrolio.android.analytics.iris.TimingIri
import com.dalrolio.android.appdata.LocaleSettings
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.bs0.ValueProvider
import com.dalrolio.android.cd0.LocationCallback
import com.dalrolio.android.appdata.LocationService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import com.dalrolio.android.fb0.SortOptionsComponent
import com.dalrolio.android.gb0.SearchSeparatorFactory
import com.dalrolio.android.gc0.BusinessComponentFactory
import com.dalrolio.android.gc0.ComponentInitializer
import com.dalrolio.android.gc0.SearchListContract
import com.dalrolio.android.gc0.SearchListView
import com.dalrolio.android.gc0.SearchResultsRenderer
import com.dalrolio.android.ha0.SearchRequestCache
import com.dalrolio.android.hc0.SearchResultTransformer
import com.dalrolio.android.metrics.AnalyticsTracker
import com.dalrolio.android.ie.SpanCountProvider
import com.dalrolio.android.ih.EventBusDefaults
import com.dalrolio.android.ka0.PresenterState
import com.dalrolio.android.ka0.SearchError
import com.dalrolio.android.ka0.SearchPageResult
import com.dalrolio.android.ka0.SearchRequest
import com.dalrolio.android.ka0.SearchRequestState
import com.dalrolio.android.l4.SearchComponentFactory
import com.dalrolio.android.model.arch.enums.ErrorType
import com.dalrolio.android.model.network.BusinessSearchResponse
import com.dalrolio.android.model.network.SearchSeparator
import com.dalrolio.android.o0.logTiming
import com.dalrolio.android.oa0.SearchTimerTracker
import com.dalrolio.android.utils.ActivityLauncher
import com.dalrolio.android.ok0.PresenterCoroutineScope
import com.dalrolio.android.r0.toIriParams
import com.dalrolio.android.rf.ComponentInitializerObserver
import com.dalrolio.android.search.analytics.SearchEventIri
import com.dalrolio.android.search.ui.SearchListFragment
import com.dalrolio.android.search.ui.SearchPagePresenter
import com.dalrolio.android.services.userlocation.Accuracies
import com.dalrolio.android.services.userlocation.Recentness
import com.dalrolio.android.t80.SearchFooterState
import com.dalrolio.android.ui.activities.search.SearchPageBackSource
import com.dalrolio.android.um0.StateSubject
import com.dalrolio.android.util.ResourceProvider
import com.dalrolio.android.util.timer.SearchTimer
import com.dalrolio.android.vw.SearchCohortProvider
import com.dalrolio.android.appdata.webrequests.LoginManager
import com.dalrolio.bunsen.Bunsen
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Some constructor arguments go only to SearchPagePresenter or into the renderer, and the rest are
 * kept in fields. Every handler casts searchView to SearchListFragment, so the view passed in must
 * be that fragment, or the cast throws ClassCastException.
 */
@SuppressLint("AndroidSdkOrAppDataImported")
open class SearchListPresenter(
    searchListView: SearchListView,
    searchViewModel: PresenterState,
    resourceProvider: ResourceProvider,
    metricsManager: AnalyticsTracker,
    activityLauncher: ActivityLauncher,
    componentInitializer: ComponentInitializer,
    localeSettings: LocaleSettings,
    distanceUnit: LocaleSettings.DISTANCE_UNIT,
    currentLocation: Location?,
    isWysiwygPromoEnabled: Boolean,
    searchStateSubject: StateSubject<SearchPageResult>,
    searchModuleData: SearchRequestCache,
    loginManager: LoginManager
) : SearchPagePresenter(
    searchListView, searchViewModel, resourceProvider, metricsManager, activityLauncher, searchModuleData,
    EventBusRx(EventBusDefaults), false
), SearchListContract, CoroutineScope, KoinComponent {

    private val searchView: SearchListView
    private val searchViewModel: PresenterState
    /**
     * Records whether the current request is a load-more page. onLoadingStarted sets it to false,
     * and onSearchResponse sets it from the request. It decides whether an error only shows a
     * load-more error, and whether the footer becomes EndOfResults.
     */
    private var isLoadingMore = false
    private val activityLauncher: ActivityLauncher
    private val searchStateSubject: StateSubject<SearchPageResult>
    private val searchModuleData: SearchRequestCache
    private val mainCoroutineContext = PresenterCoroutineScope(Dispatchers.Main, 0)
    /**
     * Copied from the last non-empty request at the end of onSearchResponse and read by
     * trackBackButtonTap.
     */
    private var hasPreferenceQuestions = false
    /**
     * When true, a response for the current request id goes to the finish-rendering branch instead
     * of rendering a lazy batch. A new request id sets it back to false.
     */
    private var isLazyLoadingPending = false
    /**
     * Koin injection is lazy, but .value is read while searchComponent is being built, so Bunsen
     * is resolved during construction.
     */
    private val bunsenLazy: Lazy<Bunsen> = inject()

    private val locationProviderLazy: Lazy<LocationService> = inject()
    /**
     * Shared request state: requestId marks which request the list shows, and areResultsLoaded is
     * the flag the load-more error path polls.
     */
    private val searchRequestState: SearchRequestState = searchViewModel.requestState
    /**
     * The renderer builds components from result items and keeps them in components, which
     * selectSortOption searches.
     */
    private val searchComponent: SearchResultsRenderer = SearchResultsRenderer(
        SearchComponentFactory(
            BusinessComponentFactory(resourceProvider, localeSettings, distanceUnit, currentLocation, isWysiwygPromoEnabled, loginManager, bunsenLazy.value),
            ValueProvider(searchModuleData),
            SpanCountProvider(2),
            ValueProvider(resourceProvider),
            SearchSeparatorFactory()
        ),
        componentInitializer, metricsManager, resourceProvider, null
    )
    /**
     * Started in onLoadingStarted, and given a response type for each non-empty response.
     */
    private val searchTimerWrapper = SearchTimerTracker(metricsManager)

    init {
        this.searchView = searchListView
        this.searchViewModel = searchViewModel
        this.activityLauncher = activityLauncher
        this.searchStateSubject = searchStateSubject
        this.searchModuleData = searchModuleData
        // Subscribes only after all fields above are assigned, so an early event cannot reach an
        // unset field.
        componentInitializer.initializationEvents.subscribe(ComponentInitializerObserver(this))
    }

    override fun onCreate() {
        logTiming(TimingIri.SearchOverlayToSearch)
        logTiming(TimingIri.HomeToSearchResultsFragment)
    }

    /**
     * Duration is whole seconds truncated from milliseconds, e.g. 125900 ms since start gives 125.
     * The utm values may be null once a newer request has cleared them.
     */
    override fun onBackSource(source: SearchPageBackSource) {
        iriLogger.track(SearchEventIri.SearchBackButtonTap, null, toIriParams(mapOf(
            Pair("duration", TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - searchViewModel.startTimeMillis)),
            Pair("search_request_id", searchRequestState.requestId),
            Pair("trigger", source.getIriName()),
            Pair("utm_campaign", searchViewModel.utmCampaign),
            Pair("utm_content", searchViewModel.utmContent),
            Pair("utm_medium", searchViewModel.utmMedium),
            Pair("utm_term", searchViewModel.utmTerm)
        )))
    }

    override fun onLoadingStarted() {
        (searchView as SearchListFragment).enableLoading()
        searchTimerWrapper.startTimer()
        isLoadingMore = false
    }

    /**
     * A load-more error leaves the existing list and shows only a load-more error. Any other error
     * replaces the list with error components.
     */
    override fun onSearchError(error: SearchError) {
        if (isLoadingMore) {
            // Polls every 300 ms until markResultsReady sets areResultsLoaded, so the error
            // appears only after the earlier page has finished rendering. The loop runs as long as
            // the flag stays false and the scope is active.
            launch {
                // Poll until the results of the current request are loaded
                while (!searchRequestState.areResultsLoaded) {
                    delay(300L)
                }
                searchComponent.showLoadMoreError()
            }
        } else {
            // The error is rendered like a response: it uses items from transformError, a request
            // named after the error type and an empty response holder. The callback clears the
            // list before adding the components.
            launch {
                val searchPinItems = SearchResultTransformer().transformError(error)
                val interactor = searchComponent
                interactor.render(
                    searchPinItems,
                    SearchRequest(error.errorType.name),
                    BusinessSearchResponse.BusinessSearchResponseHolder.empty(),
                    searchViewModel,
                    error
                ) {
                    (searchView as SearchListFragment).componentController.clear()
                    (searchView as SearchListFragment).addComponents(it)
                    (searchView as SearchListFragment).runWithSearchTimer { markResultsReady() }
                }
            }
            // Published right away, without waiting for the launched render.
            searchStateSubject.onNext(SearchPageResult.Error(error))
            (searchView as SearchListFragment).shouldTrackImpression = true
        }
    }

    override fun onSearchResponse(request: SearchRequest, response: BusinessSearchResponse) {
        // An empty result list still adopts the request id and load-more flag, then goes through
        // the error path as NO_RESULTS. The early return skips the timer type and the
        // hasPreferenceQuestions update.
        if (response.results.isEmpty()) {
            searchRequestState.requestId = request.requestId
            isLoadingMore = request.isLoadMore
            onSearchError(SearchError(ErrorType.NO_RESULTS))
            return
        }

        searchTimerWrapper.responseType =
            if (request.isLazyLoadingEnabled) SearchTimer.ResponseType.LAZYLOADING_ENABLED else SearchTimer.ResponseType.LAZYLOADING_DISABLED

        // A matching id means this response continues the request already on screen.
        if (request.requestId == searchRequestState.requestId) {
            // A lazy-loading batch: each result group gets the response's key, and the rendered
            // components are appended without clearing the list.
            if (request.isLazyLoadingEnabled && !isLazyLoadingPending) {
                // Every result group carries the response's lazy loading key
                response.adBusinessSearchResults.forEach { it.lazyLoadingKey = response.lazyLoadingKey }
                response.allBusinessSearchResults.forEach { it.lazyLoadingKey = response.lazyLoadingKey }
                response.suggestedBusinessSearchResults.forEach { it.lazyLoadingKey = response.lazyLoadingKey }
                launch {
                    val searchResultItems = SearchResultTransformer().transformResponse(response)
                    searchComponent.render(searchResultItems, request, response, searchViewModel) {
                        (searchView as SearchListFragment).addComponents(it)
                    }
                }
            } else {
                // If lazy loading is off or pending, no new items are rendered; rendering is
                // finished and results are marked ready.
                searchComponent.finishRendering()
                (searchView as SearchListFragment).runWithSearchTimer { markResultsReady() }
            }
        } else {
            // If this response is replacing a previous (out of date) response, clear the pager params (tracking).
            if (searchRequestState.requestId != null) {
                searchViewModel.utmCampaign = null
                searchViewModel.utmContent = null
                searchViewModel.utmMedium = null
                searchViewModel.utmTerm = null
            }

            // Adopting the id here makes later lazy batches for this request take the matching
            // branch above.
            searchRequestState.requestId = request.requestId
            isLazyLoadingPending = false
            isLoadingMore = request.isLoadMore

            // Transform the network response into a list of SearchResultItems and render the items over multiple passes.
            launch {
                // Example: with 20 items the first pass shows indexes 0 to 7 and the second shows
                // all 20. With 5 items, min gives 0 until 5, so the first pass already covers them
                // all.
                val searchResultItems = SearchResultTransformer().transformResponse(response)

                // The first pass renders at most the first 8 results.
                searchResultItems.setDisplayRange(0 until min(8, searchResultItems.items.size))

                // The first pass clears the old list, marks results ready and sets the footer to
                // Loading before adding components.
                searchComponent.render(searchResultItems, request, response, searchViewModel) {
                    (searchView as SearchListFragment).componentController.clear()
                    (searchView as SearchListFragment).runWithSearchTimer { markResultsReady() }
                    (searchView as SearchListFragment).setFooterState(SearchFooterState.Loading)
                    (searchView as SearchListFragment).addComponents(it)
                }

                // Add the remaining SearchResultItems and their associated cells.
                searchResultItems.setDisplayRange(searchResultItems.fullRange())
                // The second pass sets the footer to EndOfResults only when this is not a
                // load-more page, then adds components and updates the sticky filter lock.
                searchComponent.render(searchResultItems, request, response, searchViewModel) {
                    if (!isLoadingMore) {
                        (searchView as SearchListFragment).setFooterState(
                            SearchFooterState.EndOfResults
                        )
                    }
                    (searchView as SearchListFragment).runWithSearchTimer { markResultsReady() }
                    (searchView as SearchListFragment).addComponents(it)
                    (searchView as SearchListFragment).updateStickyFilterLockState()
                }
            }

            // Refresh the stored request when the response contains preference questions
            val preferenceQuestions = response.searchSeparators.count {
                it.type == SearchSeparator.SearchSeparatorType.PREFERENCE_QUESTIONS
            }
            if (preferenceQuestions > 0) {
                // If there is no current request, nothing is updated.
                searchModuleData.currentRequest()?.let { queryRequestData -> searchModuleData.updateRequest(queryRequestData.copyRequest()) }
            }
            // Published before the launched rendering passes have run.
            searchStateSubject.onNext(SearchPageResult.Results(request, response))

            // A bare cast on a val smart-casts searchView to SearchListFragment for the lines
            // below, and throws if it is not one.
            searchView as SearchListFragment
            searchView.shouldTrackImpression = true

            if (response.isTrackingEnabled) {
                val requestId = request.requestId
                // The report is sent once per shouldReportSearch flag. Clearing the flag stops
                // later responses from reporting again until the flag is set again elsewhere.
                if (searchView.shouldReportSearch) {
                    searchView.searchReporter.report(requestId)
                    searchView.shouldReportSearch = false
                }
            }
        }

        // Runs for both matching and new-id responses, but not for empty ones, which return
        // earlier.
        hasPreferenceQuestions = request.hasPreferenceQuestions
    }

    /**
     * Tracks the back tap only if the last request had preference questions or force is true.
     */
    override fun trackBackButtonTap(force: Boolean) {
        if (hasPreferenceQuestions || force) {
            iriLogger.track(
                SearchEventIri.SearchBackButtonTap, null,
                toIriParams(mapOf(Pair("cohort", SearchCohortProvider().cohort())))
            )
        }
    }

    /**
     * Must run before a new search, so the load-more error poll waits for the new results.
     */
    override fun resetSearchState(reset: Boolean) {
        searchRequestState.areResultsLoaded = false
        // reset=true clears a pending refresh, and reset=false keeps its value.
        searchViewModel.hasPendingRefresh = if (reset) false else searchViewModel.hasPendingRefresh
        searchComponent.reset(reset)
        searchStateSubject.onNext(SearchPageResult.Loading())

        // Scrolls back to the first component only when the list is not empty, since get(0) needs
        // at least one.
        if ((searchView as SearchListFragment).componentController.size > 0) {
            val componentController = (searchView as SearchListFragment).componentController
            componentController.scrollToComponent(componentController.get(0), false)
        }
    }

    override fun requestLocationUpdate(highAccuracy: Boolean) {
        // On SDK 30 and below FINE is always requested, and above it highAccuracy picks FINE or
        // COARSE.
        locationProviderLazy.value.requestLocation(
            if (Build.VERSION.SDK_INT <= 30) Accuracies.FINE else if (highAccuracy) Accuracies.FINE else Accuracies.COARSE,
            Recentness.MINUTE_15, object : LocationCallback {
                // The location argument is ignored; the fragment is only told to refresh its
                // location request.
                override fun onLocationReceived(location: Location?, locationFromCache: Boolean) {
                    (searchView as SearchListFragment).refreshLocationRequest()
                }

                override fun isEnabled(): Boolean {
                    return true
                }
            })
    }

    override fun selectSortOption(sortOption: Int) {
        // Only the last SortOptionsComponent is updated; if there is none, nothing happens.
        val viewModelStates = searchComponent.components.filterIsInstance<SortOptionsComponent>()
        val filterHeader = viewModelStates.lastOrNull()
        filterHeader?.run {
            viewModel.selectedSortOption = sortOption
            update()
        }
    }

    /**
     * Every launch in this presenter runs in this context.
     */
    override val coroutineContext: CoroutineContext
        get() = mainCoroutineContext.coroutineContext

    /**
     * Sets the flag the load-more error loop waits for. resetSearchState clears it again.
     */
    private fun markResultsReady() {
        searchRequestState.areResultsLoaded = true
    }
}
