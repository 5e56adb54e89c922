package com.dalrolio.android.searchfilters

import com.dalrolio.android.model.network.BusinessSearchResponse
import com.dalrolio.android.search.ui.filters.SearchFiltersPresenter

/** Keeps the answer of the search the filters sheet ran again in the sheet's state. */
class SearchFiltersResultListener(private val presenter: SearchFiltersPresenter) {
    fun onResult(result: BusinessSearchResponse) {
        presenter.filterState.searchResponse = result
    }
}
