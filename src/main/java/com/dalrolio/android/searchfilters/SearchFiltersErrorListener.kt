package com.dalrolio.android.searchfilters

import com.dalrolio.android.search.ui.filters.SearchFiltersPresenter
import com.dalrolio.android.search.ui.filters.SearchFiltersState

/** A failed search closes the filters sheet: with no answer there are no filters to pick. */
class SearchFiltersErrorListener(private val presenter: SearchFiltersPresenter) {
    fun onError() {
        presenter.postState(SearchFiltersState.CloseState)
    }
}
