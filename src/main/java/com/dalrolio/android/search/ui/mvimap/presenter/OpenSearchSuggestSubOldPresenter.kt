/*
 * Opens the search suggestion screen from the map, seeding it with the current search. All three
 * event handlers end in search, which logs a search-bar metric, reads the term and place from the
 * SearchRequest held by SearchUtils, and hands an OpenSearchSuggest state to f. Its collaborators
 * come from Koin's root scope through the resolver classes in this package.
 */
package com.dalrolio.android.search.ui.mvimap.presenter

import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.events.EventHandler
import org.koin.core.Koin
import com.dalrolio.android.network.core.MetricsManager
import com.dalrolio.android.network.SearchRequest
import com.dalrolio.android.util.ResourceProvider
import com.dalrolio.android.searchmapmvi.OpenSearchSuggestEvent
import com.dalrolio.android.searchmapmvi.SearchMapEvent
import com.dalrolio.android.searchmapmvi.SearchMapState
import com.dalrolio.android.searchmodule.SearchModuleData
import com.dalrolio.android.searchresources.SearchStrings
import com.dalrolio.android.searchutil.SearchUtils
import com.dalrolio.android.searchviewmodel.MapViewModel
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import kotlin.LazyThreadSafetyMode
import kotlin.reflect.jvm.internal.impl.types.typeUtil.TypeUtilsKt

class OpenSearchSuggestSubOldPresenter(
        eventBus: EventBusRx,
        private val resourceProvider: ResourceProvider,
        private val mapViewModel: MapViewModel
)
    : AutoMviPresenter<SearchMapEvent, SearchMapState>(eventBus), org.koin.core.component.KoinComponent {
    private val metricsManager: MetricsManager by RxJavaPlugins.c2(LazyThreadSafetyMode.NONE,
        MetricsManagerLazy(this, null, null))
    private val searchModuleData: SearchModuleData by RxJavaPlugins.c2(LazyThreadSafetyMode.NONE,
        SearchModuleDataLazy(this, null, null))
    val searchUtils: SearchUtils by RxJavaPlugins.c2(LazyThreadSafetyMode.NONE,
        SearchUtilsLazy(this, null, null))

    override fun getKoin(): Koin = TypeUtilsKt.E0()

    @EventHandler(eventClass = OpenSearchSuggestEvent.SearchBarClicked::class)
    fun onSearchBarClicked() {
        search(mapViewModel.locationKeywords, searchUtils.searchRequest)
    }

    @EventHandler(eventClass = OpenSearchSuggestEvent.LocationDialogDismissed::class)
    fun onLocationDialogDismissed() {
        search(mapViewModel.locationKeywords, searchUtils.searchRequest)
    }

    @EventHandler(eventClass = OpenSearchSuggestEvent.SearchHotButtonClicked::class)
    fun onSearchHotButtonClicked() {
        // The hot button logs two events: this one, then the search-bar event inside search.
        metricsManager.log(EventIri.HotButtonSearch)
        search(mapViewModel.locationKeywords, searchUtils.searchRequest)
    }

    fun search(locationKeywords: List<String>, searchRequest: SearchRequest?) {
        metricsManager.log(EventIri.SearchBar)
        // These are the defaults when there is no request: an empty query and location, and no
        // coordinates.
        var query = ""
        var cll: DoubleArray? = null
        var location = ""
        if (searchRequest != null) {
            query = searchRequest.term
            cll = searchRequest.coordinates
            // A request with coordinates shows the localized current-location label instead of its
            // location text. For example, term "tacos" with coordinates gives query "tacos" and
            // that label as the location.
            location = if (cll != null) {
                resourceProvider.getString(SearchStrings.current_location_map)
            } else {
                searchRequest.location
            }
        }
        // locationKeywords is forwarded as given, so the suggest screen sees the labels added by
        // the map presenter.
        val openSearchSuggestState: SearchMapState = SearchMapState.OpenSearchSuggest(query, location, locationKeywords, cll)
        f(openSearchSuggestState)
    }
}
