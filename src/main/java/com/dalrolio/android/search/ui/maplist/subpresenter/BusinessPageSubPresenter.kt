/*
 * Handles business-level interactions on the search map and list: opening a business from a tapped
 * result, reacting to the business bottom sheet changing state, and applying queued state updates
 * to the shared search results state. Map and business state updates arrive on the mapListUpdates
 * stream given to the constructor. They run as coroutines on the IO dispatcher against mapState.
 * The click and sheet handlers read the current response from mapState and the ad results from
 * SearchMapListPresenter, log analytics and ad events, and then post states that tell the view
 * what to open. The companion helpers take the presenter as a parameter so they can reach its
 * private fields.
 */
package com.dalrolio.android.search.ui.maplist.subpresenter

import android.annotation.SuppressLint
import android.text.TextUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dalrolio.android.adlogging.AdClickLogParams
import com.dalrolio.android.analytics.bunsen.showcase.ShowcaseSerpAdEvents
import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.analytics.iris.IriSource
import com.dalrolio.android.analytics.iris.TimingIri
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.util.BookmarkHelper
import com.dalrolio.android.coroutines.CoroutineContextProvider
import com.dalrolio.android.datalayer.DataRepository
import com.dalrolio.android.analytics.EventPublisher
import com.dalrolio.android.filtertime.OpenAtTimeUtils
import com.dalrolio.android.metrics.AnalyticsTracker as IriLogger
import com.dalrolio.android.model.network.BusinessSearchResponse
import com.dalrolio.android.model.network.BusinessSearchResult
import com.dalrolio.android.model.network.PlatformSearchAction
import com.dalrolio.android.model.search.network.SearchResultLookup
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.rxstream.EventObservable
import com.dalrolio.android.search.shared.SearchSharedEventIri
import com.dalrolio.android.search.ui.maplist.SearchMapListEvent
import com.dalrolio.android.search.ui.maplist.SearchMapListFragment
import com.dalrolio.android.search.ui.maplist.SearchMapListPresenter
import com.dalrolio.android.search.ui.maplist.SearchMapListState
import com.dalrolio.android.searchfilters.SearchFilterUtils
import com.dalrolio.android.searchmap.SearchMapHelper
import com.dalrolio.android.searchmapanalytics.SearchMapAnalytics
import com.dalrolio.android.searchmapanalytics.SearchMapAnalyticsImpl
import com.dalrolio.android.searchmodels.SearchAdResult
import com.dalrolio.android.searchresults.SearchFilters
import com.dalrolio.android.searchresults.SearchResultItem
import com.dalrolio.android.searchstate.SearchRequestBuilderHelper
import com.dalrolio.android.searchstate.SearchResultsState
import com.dalrolio.android.showcase.ShowcaseAdLogger
import com.dalrolio.android.timing.TimerManager
import com.dalrolio.android.tracking.SearchEventTracker
import com.dalrolio.android.utils.AdLoggingClickType
import com.dalrolio.android.utils.AdLoggingPage
import io.reactivex.rxjava3.internal.functions.Functions
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@SuppressLint("AndroidSdkOrAppDataImported")
class BusinessPageSubPresenter(
    rx: EventBusRx,
    private val mapState: SearchResultsState,
    private val dataRepository: DataRepository,
    private val iriLogger: IriLogger,
    private val searchMapListPresenter: SearchMapListPresenter,
    mapListUpdates: EventObservable<Any>,
    private val searchRequestBuilderHelper: SearchRequestBuilderHelper
) : AutoMviPresenter<SearchMapListEvent, SearchMapListState>(rx), CoroutineScope, KoinComponent {

    /**
     * Both state-update helpers launch on this dispatcher explicitly, and the scope's context is
     * built from it as well, so the updates in this class run off the main thread.
     */
    private val ioScheduler: CoroutineDispatcher = Dispatchers.IO
    private val analyticsLogger: SearchMapAnalytics = SearchMapAnalyticsImpl
    private val ioScope = CoroutineContextProvider(ioScheduler)
    /**
     * Implementing CoroutineScope through ioScope lets the companion helpers call launch directly
     * on a presenter instance.
     */
    override val coroutineContext: CoroutineContext
        get() = ioScope.context
    /**
     * These collaborators are resolved lazily through Koin on first use, not passed to the
     * constructor.
     */
    private val eventTracker by inject<SearchEventTracker>()
    private val bookmarkHelper by inject<BookmarkHelper>()
    private val adLogger by inject<EventPublisher>()
    private val timingTracker by inject<TimerManager>()
    private val showcaseLogger by inject<ShowcaseAdLogger>()

    companion object {

        // Runs the update against mapState on the IO dispatcher and returns at once; the caller
        // does not wait, and no result is handed back to it.
        internal fun launchMapStateUpdate(
            bizListPresenter: BusinessPageSubPresenter,
            action: SearchMapHelper.MapStateUpdate
        ) {
            bizListPresenter.launch(bizListPresenter.ioScheduler) {
                action.update(bizListPresenter.mapState)
            }
        }

        /**
         * start a new search request with the supplied search term.
         */
        internal fun startSearchWithOptions(
            bizListPresenter: BusinessPageSubPresenter,
            term: String?,
            location: String?,
            sort: String?,
            openNowFilterEnabled: Boolean,
            source: IriSource
        ) {

            // The request is rebuilt from the presenter's current search request, and a null term,
            // location or sort leaves that field as fromRequest set it.
            val searchPresenter = bizListPresenter.searchMapListPresenter
            val request = searchPresenter.currentSearchRequest
            val searchRequest =
                bizListPresenter.searchRequestBuilderHelper.fromRequest(request)
            if (location != null) {
                searchRequest.setLocation(location)
            }
            if (term != null) {
                searchRequest.setTerm(term)
            }
            // Turning on open-now here adds open-now to the filters of the copied request.
            if (openNowFilterEnabled) {
                searchRequest.request.filters = searchRequest.request.filters + SearchFilters.OPEN_NOW
            }
            if (sort != null) {
                searchRequest.request.sort = sort
            }
            // The NewSearch event is built with 0 and the given source and is passed straight to
            // the presenter's method, not posted on the event bus.
            searchPresenter.newSearchInitiated(
                SearchMapListEvent.NewSearch(
                    0,
                    source,
                    searchRequest.request
                )
            )
        }

        // Same pattern as launchMapStateUpdate, but for business-level updates; both write into
        // the shared mapState from the IO dispatcher.
        internal fun launchBusinessStateUpdate(
            presenter: BusinessPageSubPresenter,
            action: SearchMapHelper.BusinessStateUpdate
        ) {
            presenter.launch(presenter.ioScheduler) {
                action.update(presenter.mapState)
            }
        }
    }

    init {
        // Dispatches each stream item by type, and anything that is neither a business nor a map
        // state update is ignored. Errors go to RxJava's missing-error-handler consumer, and
        // completion does nothing.
        mapListUpdates.subscribe({ update ->
            when (update) {
                is SearchMapHelper.BusinessStateUpdate -> launchBusinessStateUpdate(this, update)
                is SearchMapHelper.MapStateUpdate -> launchMapStateUpdate(this, update)
                else -> Unit
            }
        }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
    }

    /**
     * handle a bottom sheet state change (likely from user interaction with the bottom sheet)
     */

    @EventHandler(eventClass = SearchMapListEvent.BizPageBottomSheetStateChanged::class)
    fun onBizPageBottomSheetStateChanged(
        action: SearchMapListEvent.BizPageBottomSheetStateChanged
    ) {
        // findResult is given the response, the business id and isListItem to locate the result
        // behind the sheet.
        val originalSearchResponse = mapState.searchResponse
        val dataResults = (originalSearchResponse as? BusinessSearchResponse)?.let { response ->
            SearchResultLookup.findResult(
                response,
                action.businessId,
                action.isListItem
            )
        }
        // With no BusinessSearchResponse or no matching result, the handler returns before doing
        // anything, so even a hidden sheet posts no BizPageSheetHidden state.
        val result = dataResults ?: return
        // Only the expanded, collapsed and hidden sheet states are handled; any other sheet state,
        // such as dragging, does nothing here.
        when (action.state) {
            BottomSheetBehavior.STATE_EXPANDED -> {
                logBottomSheetStateChanged(action, result)
                // only send an iri if this is a list item
                if (action.isListItem) {
                    val requestId = mapState.searchResponse?.getRequestId()
                    // The expand event carries ad attributes only when the business appears in the
                    // presenter's ad results; for a non-ad business, attributes stays null and the
                    // event is logged with null attributes.
                    val attributes = searchMapListPresenter.adResults.orEmpty()
                        .find { searchResult -> searchResult.getBusiness() == result.getBusiness() }
                        ?.getAdAttributes(null)
                        ?.also { adAttributes ->
                            if (requestId != null) {
                                // The request id is added only when the response has one, while
                                // the click source below is added whenever an ad matched.
                                adAttributes["search_request_id"] = requestId
                            }
                        }
                    attributes?.put("click_source", "business_click")
                    iriLogger.log(
                        SearchSharedEventIri.AdSearchMapBizSheetExpanded,
                        null,
                        attributes
                    )
                }
            }
            BottomSheetBehavior.STATE_COLLAPSED -> {
                logBottomSheetStateChanged(action, result)
            }
            BottomSheetBehavior.STATE_HIDDEN -> {
                // Hiding is the only sheet state here that posts a state; the other two only log.
                postState(SearchMapListState.BizPageSheetHidden)
                logBottomSheetStateChanged(action, result)
            }
        }
    }

    /**
     * Handles a tap on a search result. It logs ad clicks when the business is an ad, then chooses
     * between opening a platform action and opening the business page. It then logs the platform
     * open when the conditions hold, and always logs the selection. Every step reads the response
     * currently stored in mapState.
     */
    @EventHandler(eventClass = SearchMapListEvent.StartBusinessPage::class)
    fun startBusinessPageWithSearchResult(actionStartFromList: SearchMapListEvent.StartBusinessPage) {
        val originalSearchResponse = mapState.searchResponse
        val requestId = originalSearchResponse?.getRequestId()

        val searchPresent = searchMapListPresenter
        val adListResult = searchPresent.adResults
            .orEmpty()
            .find { result -> result.getBusiness() == actionStartFromList.selection.getBusiness() }

        // Ad click logging runs only when the tapped business is among the ad results and the
        // response has a request id; an ad tapped without a request id logs nothing here.
        if (adListResult != null && requestId != null) {
            val adPlatformMetadata = adListResult.getAdAttributes(null)
            adPlatformMetadata["search_request_id"] = requestId
            adPlatformMetadata["click_source"] = "business_click"
            // The event log and the ad click publish both use isFromList to tell list taps from
            // map taps.
            iriLogger.log(
                if (actionStartFromList.isFromList) SearchSharedEventIri.AdSearchListClick else SearchSharedEventIri.AdSearchMapClick,
                null,
                adPlatformMetadata
            )

            val page =
                if (actionStartFromList.isFromList) AdLoggingPage.SEARCH_LIST else AdLoggingPage.SEARCH_MAP
            val adLoggingAttrs =
                AdClickLogParams(page, null, adListResult)
            adLoggingAttrs.setClickType(AdLoggingClickType.BUSINESS)
            adLogger.publish(adLoggingAttrs)
            val campaignId = adListResult.campaignId
            val placement = adListResult.placement
            // Report ad tapped back to ad showcase
            if (adListResult.isShowcaseAd()) {
                showcaseLogger.logEvent(
                    ShowcaseSerpAdEvents.AD_TAPPED,
                    campaignId,
                    placement
                )
            }
            // The bookmark helper is told of the click for every matched ad, showcase or not.
            bookmarkHelper.onAdClicked(adListResult)
        }

        // setup variables for what the open now filter
        val originalSearchRequest = mapState.searchResponse
        // Comparing with true turns a missing response into false, so both open-now flags are
        // false when mapState has no response, and openAtTimeSeconds is then null.
        val openNowFilterEnabled =
            originalSearchRequest?.let {
                SearchFilterUtils.containsFilter(
                    it.getFilters(),
                    SearchFilters.OPEN_NOW
                )
            } == true
        val openNowAtTimeOfSearch =
            originalSearchRequest?.let {
                SearchFilterUtils.containsFilter(
                    it.getFilters(),
                    SearchFilters.OPEN_AT_TIME
                )
            } == true
        val openAtTimeSeconds =
            originalSearchRequest?.let { OpenAtTimeUtils.getOpenAtTime(it.getFilters()) }


        val selection = actionStartFromList.selection
        // Takes the first search action of Platform type; if that action is not a
        // PlatformSearchAction, the safe cast gives null and the business page path is taken.
        val optionalAndroidAppAction =
            selection.getSearchResult()
                .searchActions
                .firstOrNull { result -> result.getSearchActionType() == BusinessSearchResult.SearchActionType.Platform } as? PlatformSearchAction
        // The platform action opens directly only when open-now is on, a platform action exists
        // and the selection is not an ad. For example, an ad result with open-now and a platform
        // action still opens the business page, carrying the action along.
        if (openNowFilterEnabled && optionalAndroidAppAction != null && selection !is SearchAdResult) {
            postState(
                SearchMapListState.OpenPlatformAction(
                    optionalAndroidAppAction,
                    selection,
                    openNowFilterEnabled,
                    requestId,
                    openAtTimeSeconds
                )
            )
        } else {
            // The business page timer starts only for taps from the list; map taps open the page
            // without it.
            if (actionStartFromList.isFromList) {
                timingTracker.startTimer(TimingIri.SearchToBusinessPageFragmentTimer)
            }
            // The source is one of the two fragment constants, picked by isFromList.
            val source = if (actionStartFromList.isFromList) {
                SearchMapListFragment.l1
            } else {
                SearchMapListFragment.k1
            }
            postState(
                SearchMapListState.OpenBusinessPage(
                    selection,
                    requestId,
                    openNowFilterEnabled,
                    openNowAtTimeOfSearch,
                    openAtTimeSeconds,
                    source, // from search result
                    optionalAndroidAppAction,
                    actionStartFromList.referrer,
                    actionStartFromList.offerEntryPoint,
                    actionStartFromList.offerId,
                    actionStartFromList.openOffer
                )
            )
        }

        // Platform-open logging tests the selection differently from the branch above, requiring a
        // BusinessSearchResult, and it runs after a state has been posted in either branch.
        if (openNowFilterEnabled && optionalAndroidAppAction != null && selection is BusinessSearchResult) {
            val params = mutableMapOf<String, String>()

            // biz_dimension is sent only when it is present and not blank.
            selection.bizDimension.takeUnless { it.isNullOrBlank() }?.let {
                params["biz_dimension"] = it
            }
            // The business id must be non-null here, since the !! throws if it is null.
            params["id"] = selection.business.id!!
            // Vertical types are joined with commas, so [a, b] gives "a,b"; an empty list gives an
            // empty string and the key is left out.
            val androidSupportedVerticalTypes =
                TextUtils.join(",", optionalAndroidAppAction.verticalTypes)
            if (androidSupportedVerticalTypes.isNotEmpty()) {
                params["supported_vertical_types"] =
                    TextUtils.join(",", optionalAndroidAppAction.verticalTypes)
            }

            // search_request_id is added only for a non-blank id.
            mapState.searchResponse?.let { response ->
                response.getRequestId()?.let { requestId ->
                    if (requestId.isNotBlank()) {
                        params["search_request_id"] = requestId
                    }
                }
            }
            // toMap hands the logger a read-only copy of the collected params.
            iriLogger.log(EventIri.SearchPlatformOpen, null, params.toMap())
        }
        val iri =
            if (actionStartFromList.isFromList) EventIri.SearchListBusinessSelected else EventIri.SearchMapCardSelect

        // Selection logging runs on every tap, with the index from getBusinessIndex, which is -1
        // in list mode.
        SearchMapHelper.logBusinessSelected(
            eventTracker,
            iri,
            searchPresent.currentSearchRequest?.searchTerm,
            selection.getBusiness().id,
            selection.getBusiness().formatMode,
            actionStartFromList.isListMode,
            getBusinessIndex(actionStartFromList.isListMode, selection)
        )
    }

    /**
     * helper to find the index of the selected business in the search results, -1 in list mode
     */
    fun getBusinessIndex(isListMode: Boolean, selection: SearchResultItem) =
        mapState.searchResponse?.let {
            // Only map mode looks up a position, giving findBusinessIndex the response offset, the
            // business id and the result list; list mode and a missing response both give -1.
            if (!isListMode) {
                SearchMapHelper.findBusinessIndex(
                    it.getOffset(),
                    selection.getBusiness().id,
                    it.getBusinessSearchResults()
                )
            } else -1
        } ?: -1

    /*
     * Analytics helper to publish when we handle a user interaction with the bottom sheet
     */

    fun logBottomSheetStateChanged(
        action: SearchMapListEvent.BizPageBottomSheetStateChanged,
        selection: SearchResultItem
    ) {
        // Passes isListItem as the list-mode flag to getBusinessIndex, so list-item sheet changes
        // are logged with index -1 and map items with their looked-up index.
        analyticsLogger.logBizSheetStateChanged(
            eventTracker,
            EventIri.SearchMapBizSheetStateChanged,
            mapState.searchResponse?.getRequestId(),
            action.businessId,
            selection.getBusiness().formatMode,
            action.isListItem,
            getBusinessIndex(action.isListItem, selection),
            action.state
        )
    }
}
