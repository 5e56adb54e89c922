package com.dalrolio.android.searchcallbacks

import com.dalrolio.android.apirequest.ApiRequestException
import com.dalrolio.android.model.network.BusinessSearchResponse
import com.dalrolio.android.network.SearchRequest
import com.dalrolio.android.searchfilters.SearchFiltersErrorListener
import com.dalrolio.android.searchfilters.SearchFiltersResultListener
import com.dalrolio.android.searchlisteners.SearchRequestListeners

/** Hands a search's answer to [resultListener] and each way it can fail to [errorListener]. */
class SearchRequestCallback(
    private val resultListener: SearchFiltersResultListener,
    private val errorListener: SearchFiltersErrorListener
) : SearchRequestListeners.Listener<BusinessSearchResponse> {

    override fun onSuccess(request: SearchRequest, result: BusinessSearchResponse) {
        resultListener.onResult(result)
    }

    override fun onError(request: SearchRequest, error: ApiRequestException) {
        errorListener.onError()
    }

    override fun onNoProviders() {
        errorListener.onError()
    }

    override fun onBadLocation(title: String?, message: String?) {
        errorListener.onError()
    }
}
