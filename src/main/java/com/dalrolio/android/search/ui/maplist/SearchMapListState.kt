package com.dalrolio.android.search.ui.maplist

import com.dalrolio.android.analytics.iris.IriSource
import com.dalrolio.android.appdata.webrequests.YelpException
import com.dalrolio.android.model.network.BusinessSearchResponse
import com.dalrolio.android.model.network.PlatformDisambiguatedAddress
import com.dalrolio.android.model.network.SearchFilter
import com.dalrolio.android.model.network.SearchLocation
import com.dalrolio.android.model.search.network.SearchFilterSet
import com.dalrolio.android.searchfilter.CategoryFilter
import com.dalrolio.android.searchfilter.FilterSelection
import com.dalrolio.android.searchfilter.PriceFilter
import com.dalrolio.android.searchmodel.FilterValue
import com.dalrolio.android.searchsupport.SearchResultData

/** What the search map-list screen shows, posted by its presenters. */
sealed class SearchMapListState {
    /** A search started. */
    object LoadingStarted : SearchMapListState()

    /** A search's answer. */
    class SearchResultsLoaded(val response: BusinessSearchResponse) : SearchMapListState()

    /** A search failed. */
    class SearchFailed(val error: YelpException) : SearchMapListState()

    class ShowFilters(
        val initSort: SearchFilterSet?,
        val hasResponse: Boolean,
        val filters: List<SearchFilter>,
        val locationState: SearchLocation?,
        val iri: IriSource?
    ) : SearchMapListState()

    class ShowGroupedFilters(
        val filters: List<SearchFilter>,
        val iri: IriSource?,
        val query: String?,
        val sort: SearchFilterSet?,
        val isExpanded: Boolean
    ) : SearchMapListState()

    class OpenPlatformSearchDialog(
        val title: String?,
        val value: FilterValue,
        val entryPoint: String?,
        val selection: String?,
        val address: PlatformDisambiguatedAddress?,
        val isPickup: Int,
        val presentationData: Any?
    ) : SearchMapListState()

    class ShowCategoryFilter(val categoryFilter: CategoryFilter, val resultData: SearchResultData, val query: String?) :
        SearchMapListState()

    class ShowPriceFilter(val priceFilter: PriceFilter, val resultData: SearchResultData, val query: String?) :
        SearchMapListState()

    class ApplyFilterSelection(val filterSelection: FilterSelection, val resultData: SearchResultData, val offset: Int) :
        SearchMapListState()

    object HideFilterDialog : SearchMapListState()

    object HideAllFiltersDialog : SearchMapListState()

    object ShowHeader : SearchMapListState()

    class LocationSelected(val location: SearchLocation) : SearchMapListState()
}
