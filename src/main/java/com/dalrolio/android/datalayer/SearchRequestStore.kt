package com.dalrolio.android.datalayer

import com.dalrolio.android.network.SearchRequest

/** The last search the app tried to run, for screens that run it again. */
class SearchRequestStore {
    @Volatile
    private var latestAttempted: SearchRequest? = null

    fun getLatestAttemptedSearchRequest(): SearchRequest? = latestAttempted

    fun setLatestAttemptedSearchRequest(request: SearchRequest) {
        latestAttempted = request
    }
}
