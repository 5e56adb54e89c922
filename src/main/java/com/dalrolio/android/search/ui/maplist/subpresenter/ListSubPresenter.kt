/*
 * Presents the search map-list screen by turning event-bus events and loaded search responses into
 * posted MVI actions, list UI updates, analytics events and ResultsUpdate emissions. Page data is
 * read from the cached search data or from PageState, and business updates are written back into
 * that response before being announced. Error handling chooses between keeping the loaded page
 * with an async error overlay and replacing the page with a full error state. UI work is launched
 * on the injected dispatcher or the Main dispatcher, while actions are posted synchronously in the
 * order each handler lists them.
 */
package com.dalrolio.android.search.ui.maplist.subpresenter

import android.annotation.SuppressLint
import com.dalrolio.android.analytics.bunsen.HighlightedOfferPageFragmentEntryPoint
import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.appdata.AppDataCache
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.ch1.DispatcherScope
import com.dalrolio.android.ch1.PayloadUtils
import com.dalrolio.android.consumer.core.locationmodels.Accuracies
import com.dalrolio.android.consumer.core.locationmodels.Recentness
import com.dalrolio.android.repository.BusinessRepository
import com.dalrolio.android.e31.NetworkSettingsLogger
import com.dalrolio.android.h31.SearchState
import com.dalrolio.android.i31.SearchEventTracker
import com.dalrolio.android.i31.SearchSessionFactory
import com.dalrolio.android.lv0.MetricsManager
import com.dalrolio.android.m31.AsyncDataError
import com.dalrolio.android.m31.ResultsUpdate
import com.dalrolio.android.m31.SearchTracking
import com.dalrolio.android.serializable.YelpBusiness as BizPageModel
import com.dalrolio.android.serializable.Offer
import com.dalrolio.android.model.enums.BusinessFormatMode
import com.dalrolio.android.model.network.BusinessSearchResponse
import com.dalrolio.android.model.search.network.toSearchResultItem
import com.dalrolio.android.model.search.network.toSearchResultItems
import com.dalrolio.android.events.EventHandler
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import com.dalrolio.android.search.analytics.SearchEventIri
import com.dalrolio.android.search.analytics.SearchTimingIri
import com.dalrolio.android.search.ui.list.SearchListComponentUpdater
import com.dalrolio.android.search.ui.maplist.SearchMapListAction
import com.dalrolio.android.search.ui.maplist.SearchMapListPresenter
import com.dalrolio.android.search.ui.maplist.SearchMapListState
import com.dalrolio.android.shared.core.deeplink.logger.DeeplinkStage
import com.dalrolio.android.timing.TimingTracker
import com.dalrolio.android.t51.ResponseHolder
import com.dalrolio.android.u31.PageState
import com.dalrolio.android.bizpage.BizPageRepository
import com.dalrolio.android.appdata.PermissionUtils as PermissionChecker
import com.dalrolio.android.y51.BookmarkBusinessObserver
import com.dalrolio.android.y51.LocationUpdateListener
import com.dalrolio.android.y51.ResultsConsumer
import com.dalrolio.android.appdata.LocationService as LocationProvider
import io.reactivex.rxjava3.internal.functions.Functions
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Handles event bus events for the list.
 */
@SuppressLint("AndroidSdkOrAppDataImported")
class ListSubPresenter(
    private val eventBus: EventBusRx,
    private val searchTracking: SearchTracking,
    private val pageState: PageState,
    private val listComponentUpdater: SearchListComponentUpdater,
    private val mapListPresenter: SearchMapListPresenter,
    resultsObservable: com.dalrolio.android.yj1.a<Any>,
    resultsSubject: io.reactivex.rxjava3.subjects.ReplaySubject<ResultsUpdate>,
    dispatcher: MainCoroutineDispatcher
) : AutoMviPresenter<SearchMapListState, SearchMapListAction>(eventBus),
    CoroutineScope, KoinComponent {

    /**
     * Receives every ResultsUpdate produced here (errors and business updates); the constructor
     * supplies a ReplaySubject, so subscribers that arrive later still get earlier updates.
     */
    private val resultsSubject: com.dalrolio.android.yj1.f<ResultsUpdate> = resultsSubject
    /**
     * Dispatcher for the coroutines launched in the error paths; other launches use the Main-based
     * scope below.
     */
    private val dispatcher: CoroutineDispatcher = dispatcher

    /**
     * Backs the CoroutineScope implementation, so a plain launch without an explicit context runs
     * on Dispatchers.Main.
     */
    private val coroutineScope = DispatcherScope(Dispatchers.Main)
    override val coroutineContext: CoroutineContext get() = coroutineScope.coroutineContext

    /**
     * Initialisers run in declaration order, so the fields declared after this block are not yet
     * set when the ResultsConsumer is attached here; errors from the source go to RxJava's
     * missing-error handler.
     */
    init {
        resultsObservable.n(ResultsConsumer(this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
    }

    private val responseHolder = ResponseHolder()
    private val searchHelper: SearchState by inject()
    private val appDataCache: AppDataCache by inject()
    private val bizPageRepository: BizPageRepository by inject()
    private val businessRepository: BusinessRepository by inject()
    private val metricsManager: MetricsManager by inject()
    private val locationProvider: LocationProvider by inject()
    private val networkSettings: NetworkSettingsLogger by inject()
    private val permissionChecker: PermissionChecker by inject()
    private val searchEventTracker: SearchEventTracker by inject()
    /**
     * Reading metricsManager here resolves that injected dependency while the presenter is being
     * constructed.
     */
    private val timingTracker = TimingTracker(metricsManager, SearchTimingIri.SearchResultsFullyLoaded)
    var isRefreshing = false
    var isLoading = false

    /**
     * Builds a session from the map-list presenter's current search request, which may be null.
     */
    fun createSearchSession() = SearchSessionFactory.create(mapListPresenter.searchRequest)

    /**
     * Cached search data takes precedence over PageState; if a cache exists but holds a response
     * of another type, the lookup yields null and no BusinessOpened event is sent, with no
     * fallback to PageState.
     */
    fun openBusiness(
        businessId: String,
        isAd: Boolean,
        hasOffer: Boolean,
        offerId: String?,
        entryPoint: HighlightedOfferPageFragmentEntryPoint? = null,
        offerSource: String? = null,
        showOfferPage: Boolean = false
    ) {
        val searchData = searchHelper.getCachedSearchData()
        val response = if (searchData != null) {
            searchData.response as? BusinessSearchResponse
        } else {
            pageState.response as? BusinessSearchResponse
        }
        if (response != null) {
            val searchResultItem = response.toSearchResultItem(businessId, isAd)
            eventBus.sendEvent(
                SearchMapListState.BusinessOpened(
                    isAd,
                    searchResultItem,
                    hasOffer,
                    offerId,
                    entryPoint,
                    offerSource,
                    showOfferPage
                )
            )
        }
    }

    /**
     * The bookmark click metric is sent only when the current request has an id, but the full
     * business fetch always runs, and its result goes to a BookmarkBusinessObserver bound to this
     * presenter.
     */
    fun onBookmarkClicked(businessId: String) {
        val requestId = searchTracking.request.requestId
        if (requestId != null) {
            val params = mutableMapOf(
                Pair("business_id", businessId),
                Pair("request_id", requestId),
                Pair("source", "maplist")
            )
            metricsManager.sendEvent(SearchEventIri.SearchListBookmarkClick, null, PayloadUtils.toPayload(params))
        }
        bizPageRepository.getBusiness(businessId, BusinessFormatMode.FULL).a(BookmarkBusinessObserver(this))
    }

    fun requestCurrentLocation() {
        // Maps the granted location accuracy onto Accuracies by enum name, so both enums must
        // share constant names or fromName cannot match.
        val accuracy = Accuracies.fromName(permissionChecker.getLocationAccuracy().name)
        // Accepts a location up to 15 minutes old; the result is delivered through a
        // LocationUpdateListener bound to this presenter.
        locationProvider.requestLocation(accuracy, Recentness.MINUTE_15, LocationUpdateListener(this))
    }

    override fun onResume(owner: androidx.lifecycle.LifecycleOwner) {
        appDataCache.resumeSession()
    }

    @EventHandler(eventClass = SearchMapListState.Paused::class)
    fun onPause() {
        appDataCache.pauseSession()
    }

    @EventHandler(eventClass = SearchMapListState.ViewCreated::class)
    fun onViewCreated(event: SearchMapListState.ViewCreated) {
        // The block runs only when the view was created with extras; without them no deeplink or
        // UTM state is set, but the network status is still logged.
        event.data?.run {
            val shouldLaunchQoc = getBoolean("extra.shouldLaunchQoc", false)

            // DeeplinkStarted is posted before QocShown so the deeplink stage is recorded before
            // the overlay is reported.
            if (shouldLaunchQoc) {
                postState(SearchMapListAction.DeeplinkStarted(DeeplinkStage.PARSING))
                postState(SearchMapListAction.QocShown)
            }

            with(searchTracking) {
                this.request.launchQoc = shouldLaunchQoc

                // Each UTM field is overwritten, and becomes null when its extra is absent, so
                // values from an earlier view creation are cleared.
                utmCampaign = getString("extra.utm_campaign", null)
                utmContent = getString("extra.utm_content", null)
                utmMedium = getString("extra.utm_medium", null)
                utmTerm = getString("extra.utm_term", null)
            }
        }

        networkSettings.logCurrentNetworkStatus()
    }

    @EventHandler(eventClass = SearchMapListState.BackPressed::class)
    fun onBackPressed(event: SearchMapListState.BackPressed) {
        // Duration is truncated to whole seconds, so a back press 2,999 ms after the search
        // started reports 2.
        metricsManager.sendEvent(
            SearchEventIri.SearchBackButtonTap,
            null,
            PayloadUtils.toPayload(
                mapOf(
                    Pair(
                        "duration",
                        TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - searchTracking.startTimeMillis)
                    ),
                    Pair("search_request_id", searchTracking.request.requestId),
                    Pair("trigger", event.source.iriName),
                    Pair("utm_campaign", searchTracking.utmCampaign),
                    Pair("utm_content", searchTracking.utmContent),
                    Pair("utm_medium", searchTracking.utmMedium),
                    Pair("utm_term", searchTracking.utmTerm)
                )
            )
        )
    }

    fun handleDataError(event: AsyncDataError) {
        // Errors without a session get a new one built from the current search request before any
        // action carries the event.
        if (event.searchSession == null) {
            event.apply {
                searchSession = createSearchSession()
            }
        }

        // An async data request error keeps the previously loaded response instead of replacing the page.
        if (event.dataError.message == "Error during async_data request") {
            // If PageState holds no BusinessSearchResponse, this branch posts nothing besides the
            // final ErrorShown.
            with(pageState.response as? BusinessSearchResponse) {
                this?.let {
                    it.asyncDataError = event
                    handleResponseLoaded(it)
                }
            }
        } else {
            // Loading, then the error UI launch, the Error emission, DataErrorLoaded and Idle; the
            // UI update runs as a coroutine, so it may complete after Idle has been posted.
            postState(SearchMapListAction.Loading)

            launch(dispatcher) {
                listComponentUpdater.showErrorState(event)
            }

            resultsSubject.onNext(ResultsUpdate.Error(event))

            postState(SearchMapListAction.DataErrorLoaded(event))
            postState(SearchMapListAction.Idle)
        }

        // Posted for both branches, so every data error is reported with its URL path.
        postState(SearchMapListAction.ErrorShown(event.urlPath.toString(), event.dataError))
    }

    /**
     * Does nothing for responses without an async error; callers rely on this to attach the error
     * to an already shown page.
     */
    fun handleResponseLoaded(response: BusinessSearchResponse) {
        if (response.asyncDataError != null) {
            // Switch to the async error view if there is an error
            launch(dispatcher) {
                // Launched on the injected dispatcher but switched to Main, because the list
                // component must be touched on the UI thread.
                withContext(Dispatchers.Main) {
                    listComponentUpdater.showAsyncErrorState()
                }
            }

            // Idle is posted synchronously, usually before the coroutine above has shown the error
            // view.
            postState(SearchMapListAction.Idle)

            (response.asyncData() as? AsyncDataError)?.let { searchEventTracker.trackError(it) }
        }
    }

    @EventHandler(eventClass = SearchMapListState.CheckInOfferUsed::class)
    fun checkInOfferUsed(event: SearchMapListState.CheckInOfferUsed) {
        event.run {
            // Only acts when the event carries no offer or a used offer; in the null case the
            // matching business's offer is set to null.
            if (offer == null || offer!!.state == Offer.OfferState.USED) {
                bizId?.run {
                    if (pageState.response != null) {
                        // Only the first business with that id is updated; further duplicates keep
                        // their old offer.
                        pageState.response!!.getBusinessResults().firstOrNull { it.business.id == bizId }?.also {
                            it.business.offer = offer
                        }
                    }
                }
            }
        }
    }

    @EventHandler(eventClass = SearchMapListState.BusinessUpdated::class)
    fun businessUpdatedBroadcastReceived(event: SearchMapListState.BusinessUpdated) {
        // Errors and completion without a value are ignored, leaving the page unchanged.
        businessRepository.getBusiness(event.bizId, BusinessFormatMode.FULL)
            .a(object : com.dalrolio.android.tj1.b<BizPageModel>() {
                override fun onError(throwable: Throwable) {
                }

                override fun onComplete() {
                }

                override fun onSuccess(business: BizPageModel) {
                    with(pageState) {
                        response?.also {
                            // maps derived data to the changed business
                            it.getBusinessResults()?.also {
                                // Throws ClassCastException if the page response is not a
                                // BusinessSearchResponse.
                                val searchResults = (pageState.response as BusinessSearchResponse)
                                    .toSearchResultItems().map { item -> item.toSearchResult() }
                                // When at least one result has the updated business's id, every
                                // such result gets the new business, so duplicates of an id are
                                // all replaced.
                                searchResults.count { result -> result.business.id == business.id }
                                    .takeIf { count -> count >= 1 }?.also {
                                        searchResults.forEach { result ->
                                            if (result.business.id == business.id) {
                                                result.business = business
                                            }
                                        }
                                    }
                            }
                            (response as BusinessSearchResponse).run {
                                // Marker data and the BusinessUpdated emission happen whenever a
                                // response exists, even if no result matched the business id.
                                searchHelper.updateMapListMarkerData(
                                    this,
                                    mapListPresenter.searchRequest?.searchTerm
                                )
                                val data = ResultsUpdate.BusinessUpdated(this, business.id)
                                resultsSubject.onNext(data)
                            }
                        }
                    }
                }
            })
    }

    @EventHandler(eventClass = SearchMapListState.LoadingStarted::class)
    fun updateOnLoading() {
        // Passing true turns the list's loading state on; nothing in this class turns it off
        // through this path.
        listComponentUpdater.showLoadingState(true)
    }

    @EventHandler(eventClass = SearchMapListState.BottomSheetExpanded::class)
    fun bottomSheetExpanded(event: SearchMapListState.BottomSheetExpanded) {
        val searchRequestId = searchTracking.request.requestId
        // Positions are sent through toString, so the payload holds the text form of the from and
        // to values.
        metricsManager.sendEvent(
            SearchEventIri.SearchMapListPositionChanged,
            null,
            mapOf(
                Pair("from", event.from.toString()),
                Pair("to", event.to.toString()),
                Pair("search_request_id", searchRequestId),
                Pair("user_initiated", event.isUserInitiated)
            )
        )
    }

    @EventHandler(eventClass = SearchMapListState.CarouselPageScrolled::class)
    fun onCarouselPageScrolled(event: SearchMapListState.CarouselPageScrolled) {
        val searchRequestId = searchTracking.request.requestId
        // user_initiated is always true here, unlike bottomSheetExpanded, which reports the flag
        // carried by the event.
        metricsManager.sendEvent(
            EventIri.SearchMapCardShown,
            null,
            mapOf(
                Pair(BUSINESS_ID_2, event.bizId),
                Pair(SEARCH_REQUEST_ID, searchRequestId),
                Pair("is_ad", event.isAd),
                Pair(USER_INITIATED, true),
            )
        )
    }

    @EventHandler(eventClass = SearchMapListState.MapCardSwiped::class)
    fun onMapCardSwiped(event: SearchMapListState.MapCardSwiped) {
        // Only ad cards produce a swipe event; swipes on organic cards send nothing.
        if (event.isAd) {
            metricsManager.sendEvent(
                EventIri.SearchMapCardSwipe,
                null,
                mapOf(
                    Pair(BUSINESS_ID_2, event.bizId),
                    Pair(SEARCH_REQUEST_ID, searchTracking.request.requestId),
                )
            )
        }
    }

    companion object {
        /**
         * Payload key names shared by the card-shown and card-swipe events.
         */
        private const val BUSINESS_ID_2 = "biz_id"
        private const val SEARCH_REQUEST_ID = "search_request_id"
        private const val USER_INITIATED = "user_initiated"
    }
}
