package com.dalrolio.android.searchlisteners

import com.dalrolio.android.apirequest.ApiRequestException
import com.dalrolio.android.network.SearchRequest

/** The listeners of a search sent through the search requester. */
interface SearchRequestListeners {

    /** Told the answer of a search, or why it failed. */
    interface Listener<T> {
        fun onSuccess(request: SearchRequest, result: T)

        fun onError(request: SearchRequest, error: ApiRequestException)

        /** No location provider is on, so a search near the device can't run. */
        fun onNoProviders()

        fun onBadLocation(title: String?, message: String?)
    }
}
