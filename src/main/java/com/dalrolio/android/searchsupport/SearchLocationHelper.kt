package com.dalrolio.android.searchsupport

import com.dalrolio.android.model.network.SearchLocation
import com.dalrolio.android.network.SearchRequest

object SearchLocationHelper {
    /** Where the request searches: its region when it has one, else its place's text; null without a request. */
    @JvmStatic
    fun getSearchLocation(request: SearchRequest?): SearchLocation? =
        request?.let { SearchLocation.of(it.bounds, it.location) }
}
