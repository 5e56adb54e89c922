/*
 * Handles the search-map actions that open a business from a search result, and refreshes a
 * business when an update is broadcast. On a result click it reads the current search response
 * from the shared SearchSession and looks the business up in the map presenter's results. It logs
 * an ad click when both are found, then emits one of two view events: LoadPlatformSearch for feed
 * searches with a platform action, or OpenBusinessPage otherwise. It then sends a platform-open
 * IRI if that applies, and always ends with a business-click IRI that carries a click rank.
 */
package com.dalrolio.android.search.ui.mvimap.subpresenter

import android.annotation.SuppressLint
import com.dalrolio.android.adclick.AdClickEvent
import com.dalrolio.android.adlogging.BusinessAdLogger
import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.analytics.iris.TimingIri
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.filterformat.SearchFilterFormatter
import com.dalrolio.android.iri.IriContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import com.dalrolio.android.featuretoggle.FeatureToggle
import com.dalrolio.android.metrics.AnalyticsTracker
import com.dalrolio.android.model.enums.BusinessFormatMode
import com.dalrolio.android.model.network.BusinessSearchResult
import com.dalrolio.android.model.network.PlatformSearchAction
import com.dalrolio.android.model.search.network.SearchBusiness
import com.dalrolio.android.repository.BusinessRepository
import com.dalrolio.android.search.shared.SearchSharedEventIri
import com.dalrolio.android.search.ui.SearchSession
import com.dalrolio.android.search.ui.mvimap.SearchMapAction
import com.dalrolio.android.search.ui.mvimap.SearchMapEvent
import com.dalrolio.android.search.ui.mvimap.SearchMviMapFragment
import com.dalrolio.android.search.ui.mvimap.SearchMviMapPresenter
import com.dalrolio.android.searchclick.SearchBusinessClickIriUtils
import com.dalrolio.android.searchfilter.SearchFilterUtils
import com.dalrolio.android.timing.PerformanceTimer
import com.dalrolio.android.utils.AdLoggingClickType
import com.dalrolio.android.utils.AdLoggingPage
import com.dalrolio.bunsen.Bunsen

/**
 * Handle logic pertaining to starting up the business page information from a search result
 */
@SuppressLint("AndroidSdkOrAppDataImported")
class BusinessPageSubPresenter(eventBusRx: EventBusRx,
                               val searchSession: SearchSession,
                               val dataRepository: BusinessRepository,
                               val metricsManager: AnalyticsTracker,
                               val searchMviMapPresenter: SearchMviMapPresenter,
                               val searchBusinessClickIriUtils: SearchBusinessClickIriUtils) : AutoMviPresenter<SearchMapAction, SearchMapEvent>(eventBusRx), KoinComponent {

    /**
     * These Koin-injected dependencies are resolved lazily on first access rather than passed to
     * the constructor, so the component must be registered in Koin before a handler first uses
     * them.
     */
    private val iriContext: IriContext by inject()
    private val businessAdLogger: BusinessAdLogger by inject()
    private val bunsenLogger: Bunsen by inject()
    private val featureToggle: FeatureToggle by inject()
    private val searchTimer: PerformanceTimer by inject()

    @EventHandler(eventClass = SearchMapAction.BusinessUpdatedBroadcast::class)
    fun businessUpdatedBroadcastReceived(action: SearchMapAction.BusinessUpdatedBroadcast) {

        // The refresh request is skipped whenever the feature toggle is on.
        if (featureToggle.isEnabled) return

        // Request updated business.
        dataRepository.getBusiness(action.businessId, BusinessFormatMode.FULL)
                .subscribe({ }, { })
    }

    @EventHandler(eventClass = SearchMapAction.StartBusinessPageWithSearchResult::class)
    fun startBusinessPageWithSearchResult(action: SearchMapAction.StartBusinessPageWithSearchResult) {
        // The request id can be null when there is no current response; ad-click logging is
        // skipped in that case, but the view events and IRIs below still carry the null.
        val searchRequestId = searchSession.currentResponse?.requestId

        // The result is matched by equality of its business against the clicked provider's
        // business, and the first match wins. If nothing matches, no ad click is logged.
        val searchBusiness = searchMviMapPresenter.searchResults?.firstOrNull { it.business == action.businessSearchResultProvider.business }
        searchBusiness?.let {
            if (searchRequestId != null) {
                val isSearchList = action.isSearchList
                val additionalIriData = searchBusiness.iriParams
                // These two keys are written into the map returned by iriParams, so they overwrite
                // any existing entries with the same names.
                additionalIriData["search_request_id"] = searchRequestId
                additionalIriData["click_source"] = "business_click"

                // The list-or-map flag picks the IRI event here and, two lines down, the Bunsen
                // logging page, so the two logs always agree on the source.
                if (isSearchList) {
                    metricsManager.sendIri(SearchSharedEventIri.AdSearchListClick, null, additionalIriData)
                } else {
                    metricsManager.sendIri(SearchSharedEventIri.AdSearchMapClick, null, additionalIriData)
                }

                val loggingPage = if (isSearchList) AdLoggingPage.SEARCH_LIST else AdLoggingPage.SEARCH_MAP
                val adLoggingClickData = AdClickEvent(loggingPage, null, searchBusiness)
                adLoggingClickData.setClickType(AdLoggingClickType.BUSINESS)
                bunsenLogger.log(adLoggingClickData)
                businessAdLogger.logAdClick(searchBusiness)
            }
        }
        // With no current response, the defaults are: not a feed search, not map-toggled, and a
        // null filter string. Under these defaults both platform-search checks below fail.
        val searchState = searchSession.currentResponse
        var isSearchStateFeed = false
        var isSearchStateMapToggled = false
        var searchStateFilterString: String? = null
        searchState?.let {
            isSearchStateFeed = SearchFilterUtils.isFeedSearch(it.filters)
            isSearchStateMapToggled = SearchFilterUtils.isMapToggledSearch(it.filters)
            searchStateFilterString = SearchFilterFormatter.format(it.filters)
        }

        // The safe cast gives null either when the result has no Platform action or when that
        // action is not a PlatformSearchAction.
        val platformSearchAction = action.businessSearchResultProvider.searchResult
                .getSearchAction(BusinessSearchResult.SearchActionType.Platform) as? PlatformSearchAction
        // The platform search page is loaded only when all three conditions hold. For example, a
        // SearchBusiness in a feed search still takes the else branch and opens the business page.
        if (isSearchStateFeed && platformSearchAction != null && action.businessSearchResultProvider !is SearchBusiness) {
            // A result that is not a SearchBusiness opens the platform search page.
            val platformSearchLoadEvent = SearchMapEvent.LoadPlatformSearch(platformSearchAction, action.businessSearchResultProvider, isSearchStateFeed, searchRequestId, searchStateFilterString)
            emitViewEvent(platformSearchLoadEvent)
        } else {
            if (action.isSearchList) {
                // The fragment timer is started only for clicks from the list, not from the map.
                searchTimer.start(TimingIri.SearchToBusinessPageFragmentTimer)
            }
            // The platform action is passed even on this path and may be null. The source constant
            // follows the same list-or-map flag.
            val openBusinessPageEvent = SearchMapEvent.OpenBusinessPage(action.businessSearchResultProvider, searchRequestId, isSearchStateFeed, isSearchStateMapToggled,
                    searchStateFilterString, false, if (action.isSearchList) SearchMviMapFragment.SEARCH_LIST_SOURCE else SearchMviMapFragment.SEARCH_MAP_SOURCE,
                    platformSearchAction)
            emitViewEvent(openBusinessPageEvent)
        }

        // Separate IRI event for opening a platform search
        val searchView = action.businessSearchResultProvider
        // This check is independent of the branch above. It requires a BusinessSearchResult rather
        // than excluding SearchBusiness, so it is evaluated for any provider.
        if (isSearchStateFeed && platformSearchAction != null && searchView is BusinessSearchResult) {
            // Load in additional data (biz dimension, business id, vertical types) for iri tracking
            val adSearchIriData: MutableMap<String, Any> = mutableMapOf()
            val bizDimension = searchView.bizDimension
            // A null or blank biz dimension is left out of the event data instead of being sent as
            // an empty value.
            if (!bizDimension.isNullOrBlank()) {
                adSearchIriData["biz_dimension"] = bizDimension
            }
            adSearchIriData["id"] = searchView.business.id
            if (platformSearchAction.commaSeparatedVerticalTypes.isNotEmpty()) {
                adSearchIriData["supported_vertical_types"] = platformSearchAction.commaSeparatedVerticalTypes
            }
            // The request id is re-read from the session here and added only when non-blank.
            searchSession.currentResponse?.requestId?.let { requestId ->
                if (!requestId.isNullOrBlank()) {
                    adSearchIriData["search_request_id"] = requestId
                }
            }
            // Send the event to IRI
            metricsManager.sendIri(EventIri.SearchPlatformOpen, null, adSearchIriData.toMap())
        }

        // Log IRI event
        val eventIri = if (action.isSearchList) EventIri.SearchListBusinessSelected else EventIri.SearchMapCalloutSelect
        // The view IRI is null when the map presenter has no current search request.
        val viewIri = searchMviMapPresenter.searchRequest?.searchTerm
        val bizId = searchView.business.id

        val formatMode = searchView.business.formatMode

        val searchStateForClickRankCalculations = searchSession.currentResponse
        // The rank falls back to -1 when there is no current response or the action is excluded
        // from ranking. Otherwise it comes from the business id, the response's results and its
        // start index.
        val clickRank = if (searchStateForClickRankCalculations == null || action.excludeFromClickRank) {
            -1
        } else {
            searchBusinessClickIriUtils.getClickRank(searchView.business.id,
                    searchStateForClickRankCalculations.searchResults,
                    searchStateForClickRankCalculations.startIndex)
        }
        // The exclude flag is passed along with the rank, so an excluded click is sent with rank
        // -1 and the flag set.
        searchBusinessClickIriUtils.sendBusinessClickIri(iriContext, eventIri, viewIri, bizId, formatMode, action.excludeFromClickRank, clickRank, true)

    }
}
