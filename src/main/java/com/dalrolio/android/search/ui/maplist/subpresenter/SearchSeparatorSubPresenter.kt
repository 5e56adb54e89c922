/*
 * Handles result pagination, alert and deeplink taps, the add-business dialog and search feedback
 * on the map list screen. Paging sets the offset on the presenter's current request, stores that
 * request in searchState.requestStore, and replaces the presenter's request with one rebuilt by
 * searchState before posting PageChanged. The search manager and tracker come from global Koin on
 * first use through synchronized lazies. The other handlers read the current request or result and
 * post view states.
 */
package com.dalrolio.android.search.ui.maplist.subpresenter

import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.analytics.EventPublisher
import com.dalrolio.android.util.ListUtils as ListFactory
import com.dalrolio.android.metrics.AnalyticsTracker
import com.dalrolio.android.model.arch.enums.PaginationDirection
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.network.search.SearchRequest
import com.dalrolio.android.search.ui.maplist.SearchMapListEvent
import com.dalrolio.android.search.ui.maplist.SearchMapListPresenter
import com.dalrolio.android.search.ui.maplist.SearchMapListState
import com.dalrolio.android.searchdata.SearchManager
import com.dalrolio.android.searchsupport.SearchState
import com.dalrolio.android.util.timer.SearchTimer
import java.net.URLEncoder
import kotlin.math.max

/**
 * Handles all actions pertaining to interactions with the search separators.
 */
class SearchSeparatorSubPresenter(
    eventBus: EventBusRx,
    val searchState: SearchState,
    val mapListPresenter: SearchMapListPresenter,
) : AutoMviPresenter<SearchMapListEvent, SearchMapListState>(eventBus), org.koin.core.component.KoinComponent {

    /**
     * SYNCHRONIZED resolution means concurrent first accesses still fetch each dependency once.
     */
    val searchManagerLazy: Lazy<SearchManager> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(SearchManager::class, null, null)
    }
    val eventTrackerLazy: Lazy<AnalyticsTracker> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(AnalyticsTracker::class, null, null)
    }
    val analyticsLazy: Lazy<EventPublisher> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(EventPublisher::class, null, null)
    }

    override fun getKoin(): org.koin.core.Koin = org.koin.core.context.GlobalContext.get()

    @EventHandler(eventClass = SearchMapListEvent.Paginate::class)
    fun paginate(event: SearchMapListEvent.Paginate) {
        // PREVIOUS steps back one page but never below 0: offset 20 with page size 20 gives 0, and
        // offset 10 also gives 0. NEXT advances by the number of businesses in the last response,
        // e.g. 20 + 20 = 40, and stays put when there is no response.
        val updatedSearchRequest = when (event.direction) {
            PaginationDirection.PREVIOUS -> {
                mapListPresenter.searchRequest.let {
                    it.offset = max(0, searchState.currentOffset - it.pageSize)
                    // The offset is set before the store is updated so buildRequest sees the new
                    // offset.
                    searchState.requestStore.update(it)
                    searchState.buildRequest(SearchTimer.SearchType.PREV)
                }
            }

            PaginationDirection.NEXT -> {
                mapListPresenter.searchRequest.let {
                    it.offset =
                        searchState.currentOffset + (searchState.response?.businesses?.size ?: 0)
                    searchState.requestStore.update(it)
                    searchState.buildRequest(SearchTimer.SearchType.NEXT)
                }
            }
        }

        // The presenter's request is replaced by the rebuilt one before PageChanged is posted.
        mapListPresenter.searchRequest = updatedSearchRequest
        postState(SearchMapListState.PageChanged)
    }

    @EventHandler(eventClass = SearchMapListEvent.AlertDismissed::class)
    fun onAlertDismissed(event: SearchMapListEvent.AlertDismissed) {
        // A dismissal hides the alert in the same way as an AlertHidden event.
        onAlertHide(SearchMapListEvent.AlertHidden(event.alert))
    }

    @EventHandler(eventClass = SearchMapListEvent.DeeplinkClicked::class)
    fun onDeeplinkClicked(event: SearchMapListEvent.DeeplinkClicked) {
        // One exact, case-sensitive alert type opens through its own state; every other type uses
        // the plain deeplink state.
        val isGuaranteedAlert = event.alertType == "yelp_guaranteed_alert_v3"
        if (isGuaranteedAlert) {
            postState(SearchMapListState.OpenGuaranteedAlertDeeplink(event.url))
        } else {
            postState(SearchMapListState.OpenDeeplink(event.url))
        }
    }

    @EventHandler(eventClass = SearchMapListEvent.AlertHidden::class)
    private fun onAlertHide(event: SearchMapListEvent.AlertHidden) {
        postState(SearchMapListState.HideAlert(event.alert))
    }

    @EventHandler(eventClass = SearchMapListEvent.AddBusinessClicked::class)
    fun openAddABusinessDialog() {
        // Both events are tracked on each tap, before the current request or result is checked.
        eventTrackerLazy.value.track(EventIri.SearchAddBusiness)
        eventTrackerLazy.value.track(EventIri.SearchViewPopupAddBusiness)
        val searchRequest = (searchManagerLazy.value.currentRequest() as? SearchRequest)
        val response = searchManagerLazy.value.currentResult()?.response

        // If the current request is not this SearchRequest type or there is no result, the dialog
        // opens with no categories and a null address.
        if (searchRequest != null && response != null) {
            postState(
                SearchMapListState.ShowAddBusinessDialog(
                    ListFactory.toList(searchRequest.categories),
                    response.location?.displayAddress
                )
            )
        } else {
            postState(SearchMapListState.ShowAddBusinessDialog(emptyList(), null))
        }
    }

    @EventHandler(eventClass = SearchMapListEvent.SearchFeedbackClicked::class)
    fun openSearchAlertFeedback() {
        // Nothing happens when there is no current request or request URL.
        mapListPresenter.searchRequest?.requestUrl?.let {
            // The feedback URL keeps the base path and encoded authority but is forced to http.
            val builder = it.baseUri.buildUpon().encodedAuthority(it.authority)
            builder.scheme("http")
            val queryBuilder = builder.build().buildUpon()
            val query = StringBuilder(500)
            val params = it.params
            // Each parameter is appended as key=encodedValue&, leaving a trailing ampersand: a
            // value "a b" for key q gives "q=a+b&". Keys are appended unencoded.
            for (key in params.keys) {
                // A null parameter value throws and aborts the handler, so no feedback is tracked
                // or shown.
                val value = params[key] ?: throw IllegalArgumentException("Key $key has null value")
                query.append(key)
                query.append("=")
                query.append(URLEncoder.encode(value))
                query.append("&")
            }
            val uri = queryBuilder.encodedQuery(query.toString()).build().toString()

            // Tracking and the feedback dialog both need a request id from the last request;
            // without one the built URL is unused.
            searchManagerLazy.value.lastRequest()?.requestId?.let { requestId ->
                val sendFeedbackProps = mapOf("search_request_id" to requestId)
                eventTrackerLazy.value.trackWithParams(
                    EventIri.SearchFeedbackClick,
                    null,
                    sendFeedbackProps
                )

                postState(SearchMapListState.ShowSearchFeedback(requestId, uri))
            }
        }
    }
}
