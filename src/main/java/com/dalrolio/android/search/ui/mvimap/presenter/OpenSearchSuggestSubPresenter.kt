/*
 * Turns search-bar events into an OpenSearchSuggest state. That state is built from the shared
 * view model's location keywords and the current search request from SearchUtils. The bar-click,
 * dialog-dismiss and hot-button handlers all go through dispatchSearch. dispatchSearch logs a
 * search-bar metric, then works out the term, location text and bounding box before presenting the
 * state. The hot-button path logs its own metric first, so it sends two events per click.
 * Dependencies come from Koin lazily, on first use.
 */
package com.dalrolio.android.search.ui.mvimap.presenter

import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.network.core.MetricsManager
import com.dalrolio.android.network.SearchRequest
import com.dalrolio.android.util.ResourceProvider
import com.dalrolio.android.searchmap.SearchBarEvent
import com.dalrolio.android.searchmap.SearchMapEvent
import com.dalrolio.android.searchmap.SearchMapState
import com.dalrolio.android.searchmapmodel.SearchMapViewModel
import com.dalrolio.android.searchmodule.SearchModuleData
import com.dalrolio.android.searchresources.R
import com.dalrolio.android.searchutils.SearchUtils
import org.koin.core.component.KoinComponent

class OpenSearchSuggestSubPresenter(eventBus: EventBusRx, val resourceProvider: ResourceProvider, val mapViewModel: SearchMapViewModel) : AutoMviPresenter<SearchMapEvent, SearchMapState>(eventBus), KoinComponent {
    /**
     * LazyThreadSafetyMode.NONE skips locking, so the first access to each of these must not race
     * across threads.
     */
    private val metricsManager: MetricsManager by lazy(LazyThreadSafetyMode.NONE) { getKoin().get<MetricsManager>() }
    private val searchModuleData: SearchModuleData by lazy(LazyThreadSafetyMode.NONE) { getKoin().get<SearchModuleData>() }
    val searchUtils: SearchUtils by lazy(LazyThreadSafetyMode.NONE) { getKoin().get<SearchUtils>() }

    @EventHandler(eventClass = SearchBarEvent.SearchBarClicked::class)
    fun onSearchBarClicked() {
        dispatchSearch(this.mapViewModel.locationKeywords, searchUtils.getSearchRequest())
    }

    @EventHandler(eventClass = SearchBarEvent.LocationDialogDismissed::class)
    fun onLocationDialogDismissed() {
        dispatchSearch(this.mapViewModel.locationKeywords, searchUtils.getSearchRequest())
    }

    @EventHandler(eventClass = SearchBarEvent.SearchHotButtonClicked::class)
    fun onSearchHotButtonClicked() {
        metricsManager.sendEvent(EventIri.HotButtonSearch)
        dispatchSearch(this.mapViewModel.locationKeywords, searchUtils.getSearchRequest())
    }

    /**
     * With a null request, the term and location stay as empty strings and the bounding box stays
     * null.
     */
    fun dispatchSearch(locationKeywords: List<String>, params: SearchRequest?) {
        metricsManager.sendEvent(EventIri.SearchBar)
        var termSearchText: String? = ""
        var boundingBoxPoints: DoubleArray? = null
        var locationText: String? = ""
        if (params != null) {
            termSearchText = params.getSearchTerm()
            boundingBoxPoints = params.mRegion
            // A region takes precedence over the near text. When mRegion is set, the location
            // reads as the current-location map label, the same label GoogleMapSubPresenter adds
            // to the keywords.
            locationText = if (boundingBoxPoints != null) resourceProvider.getString(R.string.current_location_map) else params.mTermNear
        }
        // The keywords list is passed on as given, without being copied here.
        presentState(SearchMapState.OpenSearchSuggest(termSearchText, locationText, locationKeywords, boundingBoxPoints))
    }
}
