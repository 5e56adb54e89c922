package com.dalrolio.android.datalayer

import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.appdata.webrequests.ApiRequest
import com.dalrolio.android.appdata.webrequests.SearchRequest as SearchApiRequest
import com.dalrolio.android.appdata.webrequests.YelpException
import com.dalrolio.android.model.network.BusinessSearchResponse
import com.dalrolio.android.network.SearchRequest
import io.reactivex.rxjava3.core.Single

/**
 * Runs business searches (`GET search`: the term, the place or region, the sort and the selected
 * filters) and remembers the last one attempted in its [SearchRequestStore].
 */
class SearchRepository {
    private val searchRequestStore = SearchRequestStore()

    fun getSearchRequestStore(): SearchRequestStore = searchRequestStore

    fun search(request: SearchRequest): Single<BusinessSearchResponse> = Single.create { emitter ->
        searchRequestStore.setLatestAttemptedSearchRequest(request)
        request.markSent()
        val apiRequest = SearchApiRequest(request.searchTerm, request.location, AppData.instance().httpClient,
            object : ApiRequest.Callback<BusinessSearchResponse> {
                override fun onSuccess(apiRequest: ApiRequest<*, *, *>, response: BusinessSearchResponse) {
                    emitter.onSuccess(response)
                }

                override fun onError(apiRequest: ApiRequest<*, *, *>, error: YelpException) {
                    emitter.tryOnError(error)
                }
            })
        request.bounds?.let { apiRequest.setBounds(it) }
        request.searchFilter?.let { filter ->
            apiRequest.addUrlParam("sort", filter.sortParam)
            filter.filtersParam?.let { apiRequest.addUrlParam("filters", it) }
        }
        apiRequest.execute()
    }
}
