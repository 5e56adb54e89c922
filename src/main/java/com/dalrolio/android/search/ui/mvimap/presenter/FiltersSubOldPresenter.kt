/*
 * Handles the price and sort filter dropdown events of the search map screen, keeping the picked
 * prices and sort position in the shared SearchViewModel. The item-click handlers only change that
 * view-model state. The dropdown open and close handlers build a SearchMapState and pass it to f,
 * so a selection is reported only when a dropdown closes. The close handlers first reset the
 * stored choice when the filter is no longer active.
 */
package com.dalrolio.android.search.ui.mvimap.presenter

import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.events.EventHandler
import org.koin.core.Koin
import com.dalrolio.android.searchmapmvi.FiltersEvent
import com.dalrolio.android.searchmapmvi.SearchMapEvent
import com.dalrolio.android.searchmapmvi.SearchMapState
import com.dalrolio.android.searchviewmodel.SearchViewModel
import kotlin.reflect.jvm.internal.impl.types.typeUtil.TypeUtilsKt

class FiltersSubOldPresenter(eventBus: EventBusRx, private val viewModel: SearchViewModel) : AutoMviPresenter<SearchMapEvent, SearchMapState>(eventBus), org.koin.core.component.KoinComponent {

    @EventHandler(eventClass = FiltersEvent.PriceFilterClickedWithDropdownClose::class)
    private fun onPriceFilterClickedWithDropdownClose(event: FiltersEvent.PriceFilterClickedWithDropdownClose) {
        val priceFilter = event.priceFilter
        // An inactive price filter drops all picked prices, so the closed state carries an empty
        // selection.
        if (!priceFilter.isActive) {
            viewModel.selectedPrices.clear()
        }
        f(SearchMapState.PriceFilterDropdownClosed(priceFilter, viewModel.selectedPrices))
    }

    @EventHandler(eventClass = FiltersEvent.PriceFilterClickedWithDropdownOpen::class)
    private fun onPriceFilterClickedWithDropdownOpen() {
        f(SearchMapState.PriceFilterDropdownOpened)
    }

    @EventHandler(eventClass = FiltersEvent.PriceFilterItemClicked::class)
    private fun onPriceFilterItemClicked(event: FiltersEvent.PriceFilterItemClicked) {
        val priceCode = event.price

        // Toggles the code: with selectedPrices holding 1 and 2, a click on 2 leaves only 1, and a
        // second click adds it back.
        if (viewModel.selectedPrices.contains(priceCode)) {
            viewModel.selectedPrices.remove(priceCode)
        }
        else {
            viewModel.selectedPrices.add(priceCode)
        }
    }

    @EventHandler(eventClass = FiltersEvent.SortFilterClickedWithDropDownOpen::class)
    private fun onSortFilterClickedWithDropDownOpen() {
        f(SearchMapState.SortFilterDropdownOpened(viewModel.activeSortFilter))
    }

    @EventHandler(eventClass = FiltersEvent.SortFilterClickedWithDropdownClose::class)
    private fun onSortFilterClickedWithDropdownClose(event: FiltersEvent.SortFilterClickedWithDropdownClose) {
        val sortFilter = event.sortFilter
        val sortOption = event.dropdown

        // Position 0 is the value an inactive sort filter falls back to, so the closed state
        // reports 0 rather than the last picked position.
        if (!sortFilter.isActive) {
            viewModel.activeSortFilter = 0
        }
        f(SearchMapState.SortFilterDropdownClosed(sortFilter, sortOption, viewModel.activeSortFilter))
    }

    @EventHandler(eventClass = FiltersEvent.SortFilterItemClicked::class)
    private fun onSortFilterItemClicked(event: FiltersEvent.SortFilterItemClicked) {
        // Stores the position without checking its range; only the open and close handlers read it
        // back.
        val activeSortFilter = event.position
        viewModel.activeSortFilter = activeSortFilter
    }

    override fun getKoin(): Koin = TypeUtilsKt.E0()

    @EventHandler(eventClass = FiltersEvent.FilterSearchSubmitted::class)
    private fun onFilterSearchSubmitted(event: FiltersEvent.FilterSearchSubmitted) {}
}
