package com.dalrolio.android.search.ui.mvimap.presenter

import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import org.koin.core.component.KoinComponent
import com.dalrolio.android.j90.a
import com.dalrolio.android.j90.e
import com.dalrolio.android.j90.k
import com.dalrolio.android.mh.d
import com.dalrolio.android.nk0.i
import com.dalrolio.android.s70.x
import com.dalrolio.android.tm0.c
import com.dalrolio.android.x70.r1

/**
 * The subpresenter for handling filters bar events.
 */
internal class FiltersSubPresenter(
    eventBus: EventBusRx,
    private val viewModel: x
) : AutoMviPresenter<e, k>(eventBus), KoinComponent {
    override fun getKoin(): com.dalrolio.android.go0.a = c.K0()

    // region Filter click events
    /**
     * Update the view to show the open state of the filters dropdown.
     */
    @d(eventClass = a.c::class)
    private fun onPriceFilterClickedWithDropdownOpen() {
        d(k.b)
    }

    /**
     * Update the view to show the closed state of the filters dropdown and remember the current
     * selection if the price filter is enabled. Otherwise, clear the selection cache.
     *
     * @param event contains details of whether or not the price filter chip is enabled
     */
    @d(eventClass = a.b::class)
    private fun onPriceFilterClickedWithDropdownClose(event: a.b) {
        // A disabled price chip drops every cached choice before the close state is built, so the
        // view never shows stale selections.
        if (!event.filter.d()) {
            viewModel.priceFilterSelections.clear()
        }
        // The close state gets the cache object itself, so later item clicks also change the set
        // the view was given.
        d(k.h(event.filter, viewModel.priceFilterSelections))
    }

    /**
     * Cache the price filter selection made by the user in the dropdown.
     *
     * @param event contains details of which custom price filter the user selected
     */
    @d(eventClass = a.d::class)
    private fun onPriceFilterItemClicked(event: a.d) {
        // Tapping an already selected price index removes it and tapping it again adds it back, so
        // the cache holds each index at most once.
        if (event.index in viewModel.priceFilterSelections) {
            viewModel.priceFilterSelections.remove(event.index)
        } else {
            viewModel.priceFilterSelections.add(event.index)
        }
    }

    /**
     * Update the view to show the open state of the filters dropdown.
     */
    @d(eventClass = a.e::class)
    private fun onSortFilterClickedWithDropDownOpen() {
        // The open state starts from the last cached sort index, so a reopened dropdown shows the
        // earlier pick.
        d(k.c(viewModel.sortBySelection))
    }

    /**
     * Update the view to show the closed state of the filters dropdown.
     *
     * @param event contains details of whether or not the sort filter chip is selected
     */
    @d(eventClass = a.f::class)
    private fun onSortFilterClickedWithDropdownClose(event: a.f) {
        if (!event.filter.isEnabled) {
            // A disabled sort chip resets the cached choice to index 0 before the close state is
            // built.
            viewModel.sortBySelection = 0
        }
        d(k.j(event.filter, event.listener, viewModel.sortBySelection))
    }

    /**
     * Cache the selection made by the user in the sort filter dropdown.
     *
     * @param event contains details about which option the user selected
     */
    @d(eventClass = a.g::class)
    private fun onSortFilterItemClicked(event: a.g) {
        // Only the index is stored here; nothing is sent to the view until the dropdown closes.
        viewModel.sortBySelection = event.index
    }
    // endregion

    // region Search events
    /**
     * Handles text submitted in the search bar; currently does nothing.
     *
     * @param event event for when the user text is submitted in the search bar
     */
    @d(eventClass = a.a_2::class)
    private fun onFilterSearchSubmitted(event: a.a_2) {
    }
    // endregion
}
