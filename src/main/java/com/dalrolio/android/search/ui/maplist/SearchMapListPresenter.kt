package com.dalrolio.android.search.ui.maplist

import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.appdata.webrequests.ApiRequest
import com.dalrolio.android.appdata.webrequests.SearchRequest as SearchApiRequest
import com.dalrolio.android.appdata.webrequests.YelpException
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.model.network.BusinessSearchResponse
import com.dalrolio.android.network.SearchRequest
import com.dalrolio.android.searchsupport.SearchState

/**
 * The search map-list screen's presenter: holds the current search and runs each new one
 * (`GET search`: the term, the place or region, the sort and the selected filters, from the
 * given offset), keeping the answer in [searchState].
 */
class SearchMapListPresenter(
    eventBus: EventBusRx,
    var searchRequest: SearchRequest?,
    val searchState: SearchState
) : AutoMviPresenter<SearchMapListEvent, SearchMapListState>(eventBus) {

    /** The searched term. */
    val query: String?
        get() = searchRequest?.searchTerm

    @EventHandler(eventClass = SearchMapListEvent.NewSearch::class)
    fun newSearchInitiated(event: SearchMapListEvent.NewSearch) {
        val request = event.request
        searchRequest = request
        postState(SearchMapListState.LoadingStarted)
        val apiRequest = SearchApiRequest(request.searchTerm, request.location, AppData.instance().httpClient,
            object : ApiRequest.Callback<BusinessSearchResponse> {
                override fun onSuccess(apiRequest: ApiRequest<*, *, *>, response: BusinessSearchResponse) {
                    // An answer to a search that another one replaced since is dropped.
                    if (searchRequest !== request) return
                    searchState.response = response
                    postState(SearchMapListState.SearchResultsLoaded(response))
                }

                override fun onError(apiRequest: ApiRequest<*, *, *>, error: YelpException) {
                    if (searchRequest !== request) return
                    postState(SearchMapListState.SearchFailed(error))
                }
            })
        request.bounds?.let { apiRequest.setBounds(it) }
        request.searchFilter?.let { filter ->
            apiRequest.addUrlParam("sort", filter.sortParam)
            filter.filtersParam?.let { apiRequest.addUrlParam("filters", it) }
        }
        if (event.offset > 0) {
            apiRequest.addUrlParam("offset", event.offset)
        }
        apiRequest.execute()
    }
}
