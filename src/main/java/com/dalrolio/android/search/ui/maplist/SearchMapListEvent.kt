package com.dalrolio.android.search.ui.maplist

import com.dalrolio.android.analytics.iris.IriSource
import com.dalrolio.android.model.network.SearchLocation
import com.dalrolio.android.model.network.Sort
import com.dalrolio.android.model.search.network.SearchFilterSet
import com.dalrolio.android.network.SearchRequest
import com.dalrolio.android.search.ui.SearchTagFilter
import com.dalrolio.android.searchmodel.PlatformFilterOptions

/** What the user does on the search map-list screen, sent on its event bus. */
sealed class SearchMapListEvent {
    /** A search to run, its results from [offset] on. */
    class NewSearch(val offset: Int, val source: IriSource?, val request: SearchRequest) : SearchMapListEvent()

    /** The filters button: open the filters. */
    class FilterSelected(val iri: IriSource?) : SearchMapListEvent()

    class ShowAllFiltersPopup(val tagToggle: Pair<Any?, Any?>?) : SearchMapListEvent()

    /** The filters dialog closed with these filters, and a place when one was picked. */
    class FiltersDialogFinished(val filter: SearchFilterSet, val location: SearchLocation?) : SearchMapListEvent()

    class AllFiltersDialogFinished(val filter: SearchFilterSet) : SearchMapListEvent()

    /** A filter tag toggled: search with these filters. */
    class NewFilterSearch(val filter: SearchFilterSet) : SearchMapListEvent()

    class SortSelected(val sort: Sort) : SearchMapListEvent()

    class PlatformSearchDialogRequested(
        val searchTag: SearchTagFilter,
        val selection: String?,
        val entryPoint: String?,
        val presentationData: Any?
    ) : SearchMapListEvent()

    class PlatformSearchStarted(val platformParams: PlatformFilterOptions, val filter: SearchFilterSet) : SearchMapListEvent()

    class NestedScroll(val dx: Int, val dy: Int) : SearchMapListEvent()

    class NestedFling(val velocityX: Float, val velocityY: Float) : SearchMapListEvent()

    /** A place picked among the ones a search's location could mean. */
    class LocationClicked(val location: SearchLocation) : SearchMapListEvent()
}
