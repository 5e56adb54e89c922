package com.dalrolio.android.searchsupport

import com.dalrolio.android.model.search.network.SearchFilterSet
import com.dalrolio.android.network.SearchRequest
import com.dalrolio.android.search.analytics.SearchViewIri

/**
 * Makes the next search from the current one: a builder starts from a copy of the current request
 * (term, place, context, sort and filters, mode, region), so only what it is told to change changes.
 */
class SearchRequestFactory {

    fun newBuilder(from: SearchRequest?): Builder = Builder(copy(from, from?.location, from?.page ?: 0))

    class Builder internal constructor(var request: SearchRequest) {

        fun setFilter(filter: SearchFilterSet?): Builder {
            request.searchFilter = filter
            return this
        }

        fun setViewIri(viewIri: SearchViewIri?): Builder {
            request.viewIri = viewIri
            return this
        }

        /** Searches a place by its text: the region searched before no longer applies. */
        fun setLocation(location: String?): Builder {
            request = copy(request, location, request.page)
            request.bounds = null
            return this
        }
    }

    companion object {
        internal fun copy(from: SearchRequest?, location: String?, page: Int): SearchRequest {
            val request = SearchRequest(location, page)
            if (from != null) {
                request.searchTerm = from.searchTerm
                request.searchContext = from.searchContext
                request.searchFilter = from.searchFilter
                request.searchMode = from.searchMode
                request.bounds = from.bounds
                request.viewIri = from.viewIri
                request.platformOptions = from.platformOptions
            }
            return request
        }
    }
}
