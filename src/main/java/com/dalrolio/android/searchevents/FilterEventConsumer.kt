package com.dalrolio.android.searchevents

import com.dalrolio.android.model.search.network.SearchFilterSet
import com.dalrolio.android.search.ui.maplist.SearchMapListEvent
import com.dalrolio.android.search.ui.maplist.subpresenter.MapFiltersSubPresenter
import io.reactivex.rxjava3.functions.Consumer

/** A filter set chosen outside the event bus searches again with it, from the first page. */
class FilterEventConsumer(private val presenter: MapFiltersSubPresenter) : Consumer<SearchFilterSet> {
    override fun accept(filter: SearchFilterSet) {
        presenter.executeSearchForNewFilter(SearchMapListEvent.NewFilterSearch(filter))
    }
}
