/*
 * Turns filter, sort, platform-search and nested-scroll events on the map list screen into either
 * a new search or a view state. Handlers that change results seed the factory's builder with the
 * presenter's current request, set the filter and view IRI, and pass the built request to
 * newSearchInitiated wrapped in NewSearch with a leading 0. A filter-set stream given to the
 * constructor is subscribed once at creation and fed to a FilterEventConsumer bound to this
 * presenter. Companion functions let outside callers post dialog states and read or change the
 * offset kept in the shared filterState.
 */
package com.dalrolio.android.search.ui.maplist.subpresenter

import android.annotation.SuppressLint
import android.util.ArrayMap
import com.dalrolio.android.analytics.iris.IriSource
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.metrics.AnalyticsTracker
import com.dalrolio.android.model.network.PlatformDisambiguatedAddress
import com.dalrolio.android.model.search.network.PlatformSearchFilter
import com.dalrolio.android.model.search.network.SearchFilterSet
import com.dalrolio.android.model.network.SearchLocation
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.network.SearchRequest
import com.dalrolio.android.search.analytics.SearchEventIri
import com.dalrolio.android.search.analytics.SearchViewIri
import com.dalrolio.android.search.ui.SearchTagAnalytics
import com.dalrolio.android.search.ui.SearchTagFilter
import com.dalrolio.android.search.ui.maplist.SearchMapListEvent
import com.dalrolio.android.search.ui.maplist.SearchMapListPresenter
import com.dalrolio.android.search.ui.maplist.SearchMapListState
import com.dalrolio.android.searchevents.FilterEventConsumer
import com.dalrolio.android.searchfilter.CategoryFilter
import com.dalrolio.android.searchfilter.FilterSelection
import com.dalrolio.android.searchfilter.PriceFilter
import com.dalrolio.android.searchmodel.FilterValue
import com.dalrolio.android.searchmodel.PlatformFilterOptions
import com.dalrolio.android.searchresults.FilterState
import com.dalrolio.android.searchsupport.PlatformSearchHelper
import com.dalrolio.android.searchsupport.SearchLocationHelper
import com.dalrolio.android.searchsupport.SearchRequestFactory
import com.dalrolio.android.searchsupport.SearchResultData
import com.dalrolio.android.searchsupport.SearchState
import io.reactivex.rxjava3.internal.functions.Functions

/**
 * Handles all user selected filter actions.
 */
@SuppressLint("AndroidSdkOrAppDataImported", "TooManyMviAnnotations")
class MapFiltersSubPresenter(
    executeSearch: io.reactivex.rxjava3.core.Observable<SearchFilterSet>,
    eventBus: EventBusRx,
    val filterState: FilterState,
    val searchState: SearchState,
    val mapListPresenter: SearchMapListPresenter,
    val searchRequestBuilder: SearchRequestFactory,
    val eventTracker: AnalyticsTracker
) : AutoMviPresenter<SearchMapListEvent, SearchMapListState>(eventBus), org.koin.core.component.KoinComponent {

    init {
        // Subscribing in init means filter sets emitted by executeSearch reach the consumer from
        // the moment the presenter exists; the returned Disposable is not kept.
        executeSearch.subscribe(FilterEventConsumer(this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
    }

    @EventHandler(eventClass = SearchMapListEvent.AllFiltersDialogFinished::class)
    fun onFinishAllFiltersDialog(event: SearchMapListEvent.AllFiltersDialogFinished) {
        // The builder is seeded with the presenter's current request; only the filter and view IRI
        // are set here.
        val searchRequest = searchRequestBuilder
            .newBuilder(mapListPresenter.searchRequest).apply {
                setFilter(event.filter)
                setViewIri(SearchViewIri.SearchMapList)
            }
            .request
        // The null leaves the IRI source unset, unlike the sort and filter-search paths, which
        // pass SearchTag.
        mapListPresenter.newSearchInitiated(
            SearchMapListEvent.NewSearch(0, null, searchRequest)
        )
    }

    @EventHandler(eventClass = SearchMapListEvent.FilterSelected::class)
    fun onFilterSelected(event: SearchMapListEvent.FilterSelected) {
        val response = searchState.response
        val hasResponse = response != null
        // A null response always takes the flat branch, so ShowFilters is posted with hasResponse
        // false and an empty filter list.
        if (response == null || !response.usesFilterGroups()) {
            val filters = if (hasResponse) searchState.response?.filters ?: emptyList() else emptyList()
            val searchRequest = mapListPresenter.searchRequest
            val initSort = searchRequest?.searchFilter
            // The location state comes from the current request, which may be null here.
            val locationState = SearchLocationHelper.getSearchLocation(searchRequest)
            postState(
                SearchMapListState.ShowFilters(
                    initSort,
                    hasResponse,
                    filters,
                    locationState,
                    event.iri
                )
            )
        } else {
            // Only reached with a non-null response; missing filter groups fall back to an empty
            // list.
            val filters = if (hasResponse) searchState.response?.filterGroups ?: emptyList() else emptyList()
            val query = mapListPresenter.query
            val sort = mapListPresenter.searchRequest?.searchFilter
            // An unknown expanded flag is treated as collapsed.
            val isExpanded = searchState.response?.isFilterGroupsExpanded ?: false
            postState(
                SearchMapListState.ShowGroupedFilters(
                    filters,
                    event.iri,
                    query,
                    sort,
                    isExpanded
                )
            )
        }
    }

    @EventHandler(eventClass = SearchMapListEvent.PlatformSearchStarted::class)
    fun onPlatformSearchStarted(event: SearchMapListEvent.PlatformSearchStarted) {
        // applyPlatformParams runs before executeSearchForNewFilter reads the presenter's request,
        // so whatever it applies to that request is there when the builder is seeded.
        val searchRequest = mapListPresenter.searchRequest
        val params = event.platformParams
        PlatformSearchHelper.applyPlatformParams(params, searchRequest)
        val platformFilter = PlatformSearchFilter(params, true)
        val filter = event.filter
        // addFilter changes event.filter itself, so the event's filter set also holds the platform
        // filter after this call.
        filter.addFilter(platformFilter)
        // Delegating here gives platform searches the same DEFAULT mode, view IRI and SearchTag
        // source as other filter searches.
        executeSearchForNewFilter(SearchMapListEvent.NewFilterSearch(filter))
    }

    @EventHandler(eventClass = SearchMapListEvent.FiltersDialogFinished::class)
    fun onFinishFiltersDialog(event: SearchMapListEvent.FiltersDialogFinished) {
        val request = searchRequestBuilder
            .newBuilder(mapListPresenter.searchRequest)
            .apply {
                setFilter(event.filter)
                setViewIri(SearchViewIri.SearchMapList)

                // A REGION location becomes a bounds array in min-lat, min-lon, max-lat, max-lon
                // order with two trailing zeros, e.g. 37.7..37.8 and -122.5..-122.4 give [37.7,
                // -122.5, 37.8, -122.4, 0.0, 0.0]; every other type sets the location text
                // instead. Bounds are set on the builder's request directly rather than through a
                // builder method.
                event.location?.let { location ->
                    when (location.type) {
                        SearchLocation.Type.REGION -> this.request.setBounds(
                            doubleArrayOf(
                                location.minLatitude,
                                location.minLongitude,
                                location.maxLatitude,
                                location.maxLongitude,
                                0.0,
                                0.0
                            )
                        )
                        else -> setLocation(location.locationText)
                    }
                }
            }
            .request

        mapListPresenter.newSearchInitiated(
            SearchMapListEvent.NewSearch(0, null, request)
        )
    }

    @EventHandler(eventClass = SearchMapListEvent.ShowAllFiltersPopup::class)
    fun onShowAllFiltersPopup(event: SearchMapListEvent.ShowAllFiltersPopup) {
        // A tag toggle is logged only when the event carries one; both casts throw
        // ClassCastException if the pair holds other types.
        event.tagToggle?.let { pair ->
            val tagAnalytics = SearchTagAnalytics.getInstance()
            val params = ArrayMap<String, Any?>()
            // Position is 0 for the filter button and 1 for any other button type.
            val position = if ((pair.first as SearchTagFilter).buttonType == SearchTagFilter.SearchTagButtonType.FILTER_BUTTON) 0 else 1
            // A second value of 0 counts as toggled on; 1 or any other number counts as off.
            val toggledOn = (pair.second as Int) == 0
            params["request_id"] = tagAnalytics.requestId
            params["alias"] = "filter_search_tag"
            params["toggle_on"] = toggledOn
            params["position"] = position
            AppData.trackEvent(SearchEventIri.SearchTagFilterToggle, params)
        }

        // track the all filters button
        eventTracker.track(SearchEventIri.SearchFilter)
        // Passing a null IRI reuses the flat-versus-grouped decision for the all-filters popup.
        onFilterSelected(SearchMapListEvent.FilterSelected(null))
    }

    @EventHandler(eventClass = SearchMapListEvent.PlatformSearchDialogRequested::class)
    fun showPlatformSearchDialog(event: SearchMapListEvent.PlatformSearchDialogRequested) {
        val searchTag = event.searchTag
        // The address is null when the tag has no location, and the filter options are null unless
        // the tag's filter is a PlatformSearchFilter.
        val address: PlatformDisambiguatedAddress? = (searchTag.location)?.address
        val filter: PlatformFilterOptions? = (searchTag.filter as? PlatformSearchFilter)?.filterOptions
        val fulfillment = filter?.fulfillment
        // Only an exact "pickup" fulfillment gives 1; a null filter or any other value gives 0.
        val isPickup = if (fulfillment == "pickup") 1 else 0
        postState(
            SearchMapListState.OpenPlatformSearchDialog(
                searchTag.title,
                FilterValue(event.selection, event.selection),
                event.entryPoint,
                event.selection,
                address,
                isPickup,
                event.presentationData
            )
        )

        eventTracker.track(SearchEventIri.SearchTagFilterDeliveryOpen)
    }

    @EventHandler(eventClass = SearchMapListEvent.SortSelected::class)
    fun sortSearch(event: SearchMapListEvent.SortSelected) {
        // A missing request or filter is compared as a default SearchFilterSet, and an unchanged
        // sort returns early so no identical search is started.
        val currentSort = mapListPresenter.searchRequest?.searchFilter ?: SearchFilterSet()
        if (event.sort == currentSort.sort) return

        // The current filter options and selections are kept; only the sort is replaced.
        val sort = SearchFilterSet(currentSort.filterOptions, event.sort, currentSort.selectedFilters)
        val searchRequest = searchRequestBuilder
            .newBuilder(mapListPresenter.searchRequest)
            .apply {
                setFilter(sort)
                // The search mode is reset to DEFAULT whatever mode the current request had.
                request.searchMode = SearchRequest.SearchMode.DEFAULT
                setViewIri(SearchViewIri.SearchMapList)
            }
            .request
        mapListPresenter.newSearchInitiated(
            SearchMapListEvent.NewSearch(0, IriSource.SearchTag, searchRequest)
        )
    }

    @EventHandler(eventClass = SearchMapListEvent.NewFilterSearch::class)
    fun executeSearchForNewFilter(event: SearchMapListEvent.NewFilterSearch) {
        val searchRequest = searchRequestBuilder
            .newBuilder(mapListPresenter.searchRequest)
            .apply {
                setFilter(event.filter)
                request.searchMode = SearchRequest.SearchMode.DEFAULT
                setViewIri(SearchViewIri.SearchMapList)
            }
            .request
        // Search from beginning
        mapListPresenter.newSearchInitiated(
            SearchMapListEvent.NewSearch(0, IriSource.SearchTag, searchRequest)
        )
    }

    @EventHandler(eventClass = SearchMapListEvent.NestedScroll::class)
    fun onNestedOnScroll(event: SearchMapListEvent.NestedScroll) {
        // The header shows only for an upward scroll that is mostly vertical: dy -12 with dx 5
        // shows it, while dy -3 with dx 8 does nothing.
        if (event.dy < 0 && Math.abs(event.dy) > Math.abs(event.dx)) {
            postState(SearchMapListState.ShowHeader)
        }
    }

    @EventHandler(eventClass = SearchMapListEvent.NestedFling::class)
    fun onNestedOnFling(event: SearchMapListEvent.NestedFling) {
        // Unlike scrolls, flings need a positive vertical velocity that outweighs the horizontal
        // one, e.g. velocityY 900 with velocityX -200 shows the header.
        if (event.velocityY > 0 && Math.abs(event.velocityY) > Math.abs(event.velocityX)) {
            postState(SearchMapListState.ShowHeader)
        }
    }

    /**
     * Koin lookups through this component resolve against the global Koin context.
     */
    override fun getKoin(): org.koin.core.Koin = org.koin.core.context.GlobalContext.get()

    companion object {
        // Static entry points for Java callers; each takes the presenter explicitly and acts on
        // its state.
        @JvmStatic
        fun setFilterOffset(presenter: MapFiltersSubPresenter, offset: Int) {
            // The stored offset is what applyFilterSelection later posts when a selection has a
            // custom offset.
            presenter.filterState.offset = offset
        }

        @JvmStatic
        fun hideFilterDialog(presenter: MapFiltersSubPresenter) {
            presenter.postState(SearchMapListState.HideFilterDialog)
        }

        @JvmStatic
        fun hideAllFiltersDialog(presenter: MapFiltersSubPresenter) {
            presenter.postState(SearchMapListState.HideAllFiltersDialog)
        }

        @JvmStatic
        fun showCategoryFilter(presenter: MapFiltersSubPresenter, categoryFilter: CategoryFilter, resultData: SearchResultData) {
            presenter.postState(
                SearchMapListState.ShowCategoryFilter(categoryFilter, resultData, presenter.mapListPresenter.query)
            )
        }

        @JvmStatic
        fun showPriceFilter(presenter: MapFiltersSubPresenter, priceFilter: PriceFilter, resultData: SearchResultData) {
            presenter.postState(
                SearchMapListState.ShowPriceFilter(priceFilter, resultData, presenter.mapListPresenter.query)
            )
        }

        @JvmStatic
        fun applyFilterSelection(presenter: MapFiltersSubPresenter, filterSelection: FilterSelection, resultData: SearchResultData) {
            val filterState = presenter.filterState
            // Without a custom offset the filter list starts from the top again
            if (!filterSelection.hasCustomOffset) {
                // Example: with offset 40, a selection without a custom offset posts 0, while one
                // with a custom offset posts 40 unchanged.
                filterState.offset = 0
            }
            presenter.postState(
                SearchMapListState.ApplyFilterSelection(filterSelection, resultData, filterState.offset)
            )
        }
    }
}
